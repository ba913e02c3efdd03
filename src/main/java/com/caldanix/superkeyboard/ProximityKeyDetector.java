/*
 * Maps a touch point to a key index and, when asked, fills an array with up to KEY_COUNT codes
 * from nearby keys ordered by squared distance. detectKey scans only the keys the keyboard reports
 * as nearest, prefers a key containing the point, and otherwise returns the closest accepted key
 * or -1.
 */
package com.caldanix.superkeyboard;

import android.inputmethodservice.Keyboard;

import java.util.Arrays;

final class ProximityKeyDetector extends KeyDetector {
    private static final int KEY_COUNT = 12;
    /**
     * Scratch buffer reused across calls and kept parallel to checkProximity: entry j holds the
     * squared distance of the code at checkProximity[j].
     */
    private int[] distances = new int[KEY_COUNT];
    @Override
    protected final int getKeyCount() {
        return KEY_COUNT;
    }
    @Override
    public final int detectKey(int x, int y, int checkProximity[]) {
        final Keyboard.Key[] keys = getKeys();
        x = getTouchX(x);
        y = getTouchY(y);
        int closestKeyIndex = -1;
        int closestKeyDist = proximityThresholdSquare + 1;
        
        final int[] distances = this.distances;
        Arrays.fill(distances, Integer.MAX_VALUE);
        
        int[] nearestKeyIndices = keyboard.getNearestKeys(x, y);
        final int nearestKeyCount = nearestKeyIndices.length;
        final CharSequence label[] = new CharSequence[nearestKeyCount];
        int idx = -1;
        for (int i = 0; i < nearestKeyCount; i++) {

            final Keyboard.Key key = keys[nearestKeyIndices[i]];
            label[i] = key.label;            
            int dist = 0;
            // A key containing the point is remembered before the code check below, so it can be
            // returned even when that check skips it.
            boolean isInside = key.isInside(x,y);
            if(isInside){
                idx = nearestKeyIndices[i];
            }
            if ((proximityCorrectOn && (dist = key.squaredDistanceFrom(x, y)) < proximityThresholdSquare) || isInside) {      
                
                // Keys whose first code is 32 or lower, such as space and negative codes, are left
                // out of both the closest-key choice and the proximity list.
                if(!(key.codes [0] > 32)){
                    continue;
                }
                
                final int codesCount = key.codes.length;
                //now get closest key
                if(dist < closestKeyDist){
                    closestKeyDist = dist;
                    closestKeyIndex = nearestKeyIndices[i];
                }
                if (checkProximity != null) {
                    for (int j = 0; j < distances.length; j++) {
                        // A strict comparison keeps earlier entries first on ties. For example,
                        // distances [10, 30, MAX, ...] and a key at 20 with two codes insert at j
                        // = 1 with n = 2, giving [10, 20, 20, 30, ...], and entries pushed past
                        // index 11 are dropped. checkProximity needs at least KEY_COUNT slots.
                        if (distances[j] > dist) {
                            // Insert here
                            final int n = Math.min(codesCount, distances.length - j);
                            System.arraycopy(distances, j, distances, j
                                    + n, distances.length - j - n);
                            System.arraycopy(checkProximity, j, checkProximity, j
                                    + n, checkProximity.length - j - n);
                            System.arraycopy(key.codes, 0, checkProximity, j, n);
                            Arrays.fill(distances, j, j + n, dist);
                            break;
                        }
                    }
                }
            }
        }
        if(idx != -1){
            return idx; 
        }
        //if you are close to more than one key
        return closestKeyIndex;
    }
}
