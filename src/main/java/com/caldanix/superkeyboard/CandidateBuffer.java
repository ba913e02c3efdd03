/*
 * Holds up to three candidate strings in fixed slots, filled in order from the first empty slot;
 * null marks an empty slot.
 */
package com.caldanix.superkeyboard;

import java.util.Arrays;

final class CandidateBuffer
{
	String first;
	String second;
	String third;
  
  CandidateBuffer() {
    this.first = null;
    this.second = null;
    this.third = null;
    
  }
	
  /**
   * Counts the filled slots, then checks that count more still fit; with two filled, count 1 gives
   * 3-2-1=0 and returns true, count 2 gives -1 and returns false.
   */
  final boolean hasRoomFor(int count) {
    int i = 0;
    if (this.first != null) {
      i = 0 + 1;
    }
    
    int j = i;
    if (this.second != null) {
      j = i + 1;
    }
    
    int k = j;
    if (this.third != null) {
      k = j + 1;
    }
    
    if (3 - k - count < 0) {
      return false;
    }
    
    return true;
  }

  /**
   * Any index other than 0 or 1, such as 2, 5 or -1, returns the third slot.
   */
  final String getSlot(int index){
    if (index == 0) {
      return this.first;
    }
    if (index == 1) {
      return this.second;
    }
    return this.third;
  }

  /**
   * Fills the first null slot; when all three are filled, the third slot is overwritten.
   */
  final void addSlot(String value) {
    if (this.first == null) {
      this.first = value;
    } else if (this.second == null) {
      this.second = value;
    } else {
      this.third = value;
    } 
  }

  private int count() {
    int i = 0;
    if (this.first != null) {
      i = 1;
    }
    if (this.second != null) {
      i++;
    }
    return this.third != null ? i + 1 : i;
  }

  @Override
	public final String toString() {
  	// Empty slots print as null, for example [a, null, null].
  	return Arrays.asList(new String[] { this.first, this.second, this.third }).toString();
	}
}
