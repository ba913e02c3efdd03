/*
 * Accumulates typed text while building Korean syllables from single jamo keystrokes. The
 * StringBuilder holds the text, and whenever the HangulComposer holds jamo, the last character of
 * the buffer is that composer's current character. Each Korean keystroke removes that character,
 * updates the composer through a state machine keyed by stateOf, and appends the new form.
 * Finished syllables stay in the buffer but are no longer tracked. Non-Korean input, truncate and
 * deleteRange reset the composer, and commitComposing hands out finished text while keeping the
 * composing character.
 */
package com.caldanix.superkeyboard;

public final class HangulBuffer implements CharSequence {

    private final HangulComposer composer;
    private StringBuilder buffer;

    public HangulBuffer() {
        composer = new HangulComposer();
        buffer = new StringBuilder();
    }

    public HangulBuffer(int capacity) {
        composer = new HangulComposer();
        buffer = new StringBuilder(capacity);
    }

    /**
     * Seeds the composer from the last character when it is Korean, so further keystrokes extend
     * that syllable; setChar splits a precomposed syllable into initial, vowel and optional final
     * indices.
     */
    private HangulBuffer(CharSequence initialContent) {
        composer = new HangulComposer();
        buffer = new StringBuilder(initialContent);
        int length = buffer.length();
        if (length > 0) {
            int last = length - 1;
            char ch = buffer.charAt(last);
            if (HangulComposer.classify(ch) != CharType.NON_KOREAN) {
                composer.setChar(ch);
            }
        }
    }

    /**
     * Maps which jamo slots are filled to a state; any mix that has a final but lacks the initial
     * or the vowel has no state and throws.
     */
    private static ComposingState stateOf(HangulComposer composer) {
        boolean cho = composer.hasInitial();
        boolean jung = composer.hasVowel();
        boolean jong = composer.hasFinalConsonant();
        ComposingState result;
        if (!cho && !jung && !jong) {
            result = ComposingState.NONE;
        } else if (cho && !jung && !jong) {
            result = ComposingState.INITIAL_CONSONANT;
        } else if (cho && jung && !jong) {
            result = ComposingState.VOWEL;
        } else if (!cho && jung && !jong) {
            result = ComposingState.VOWEL_ONLY;
        } else if (cho && jung && jong) {
            result = ComposingState.FINAL_CONSONANT;
        } else {
            throw new IllegalStateException("Illegal state of the composingChar");
        }
        return result;
    }

    /**
     * Expands text into single jamo: each Korean character is decomposed by the composer and a
     * compound vowel or final is written as its two parts, while other characters are copied.
     */
    static String composeAll(CharSequence src) {
        StringBuilder buf = new StringBuilder(4 * src.length());
        HangulComposer composer = new HangulComposer();
        for (int i = 0; i < src.length(); i++) {
            char ch = src.charAt(i);
            if (HangulComposer.classify(ch) == CharType.NON_KOREAN) {
                buf.append(ch);
            } else {
                composer.setChar(ch);
                composer.appendTo(buf);
            }
        }

        return buf.toString();
    }

    /**
     * A null sequence is ignored; otherwise each char goes through appendChar in order, so
     * composition carries across the sequence.
     */
    public final HangulBuffer appendSequence(CharSequence cs) {
        if (cs != null) {
            for (int i = 0; i < cs.length(); i++) {
                char ch = cs.charAt(i);
                appendChar(ch);
            }
            return this;
        } else {
            return this;
        }
    }

    public final HangulBuffer appendChar(char c) {
        CharType charType = HangulComposer.classify(c);
        // Syllables and non-Korean characters are appended as they are and end composition, so the
        // next jamo starts a fresh syllable.
        if (charType != CharType.CONSONANT && charType != CharType.VOWEL) {
            buffer.append(c);
            composer.reset();
        } else {
            int index = buffer.length();
            ComposingState state = stateOf(composer);
            // While composing, the last character is the composing one; it is removed here and
            // appended again in its updated form at the end.
            if (state != ComposingState.NONE && index > 0)
                buffer.delete(index - 1, index);
            if (state == ComposingState.NONE) {
                if (charType == CharType.CONSONANT) {
                    composer.setInitial(c);
                } else {
                    composer.setVowel(c);
                }
            } else if (state == ComposingState.INITIAL_CONSONANT) {
                // A second consonant cannot join an initial-only syllable, so the lone initial is
                // committed and the new consonant starts another.
                if (charType == CharType.CONSONANT) {
                    buffer.append(composer.toChar());
                    composer.setInitial(c);
                } else {
                    composer.setVowel(c);
                }
            } else if (state == ComposingState.VOWEL) {
                if (charType == CharType.CONSONANT) {
                    // Consonants without a final-consonant index cannot close the syllable, so it
                    // is committed and the consonant starts a new one; otherwise e.g. 가 then ㄴ
                    // gives 간.
                    if (HangulComposer.isFinalConsonant(c)) {
                        composer.setFinal(c);
                    } else {
                        buffer.append(composer.toChar());
                        composer.reset();
                        composer.setInitial(c);
                    }
                } else {
                    char prevVowel = composer.getVowel();
                    // combineVowel returns '\0' when the pair is not in the compound table; then
                    // the syllable is committed and the vowel stands alone.
                    char compoundVowel = HangulComposer.combineVowel(prevVowel, c);
                    if (compoundVowel == '\0') {
                        buffer.append(composer.toChar());
                        composer.reset();
                        composer.setVowel(c);
                    } else {
                        composer.setVowel(compoundVowel);
                    }
                }
            } else if (state == ComposingState.FINAL_CONSONANT) {
                char fin = composer.getFinal();
                if (charType == CharType.CONSONANT) {
                    // A second final either merges into a compound final or, on '\0', commits the
                    // syllable and starts a new one with the consonant as initial.
                    char compoundFinal = HangulComposer.combineFinal(fin, c);
                    if (compoundFinal == '\0') {
                        buffer.append(composer.toChar());
                        composer.reset();
                        composer.setInitial(c);
                    } else {
                        composer.setFinal(compoundFinal);
                    }
                } else {
                    // A vowel after a final moves the consonant into the next syllable: a compound
                    // final keeps its first part and gives away its second, a simple final moves
                    // whole; e.g. 간 then ㅏ commits 가 and composes 나.
                    char[] parts = HangulComposer.splitFinal(fin);
                    if (parts != null) {
                        composer.setFinal(parts[0]);
                    } else {
                        composer.clearFinal();
                    }
                    buffer.append(composer.toChar());
                    composer.setInitial(parts != null ? parts[1] : fin);
                    composer.setVowel(c);
                    // The committed syllable may have needed parts[0] as its final; clearing it
                    // here leaves the new syllable with only initial and vowel.
                    composer.clearFinal();
                }
            } else if (state == ComposingState.VOWEL_ONLY) {
                // A vowel-only syllable takes no consonant, so it is committed and the consonant
                // becomes a new initial.
                if (charType == CharType.CONSONANT) {
                    buffer.append(composer.toChar());
                    composer.reset();
                    composer.setInitial(c);
                } else {
                    char vowel = composer.getVowel();
                    char compoundVowel = HangulComposer.combineVowel(vowel, c);
                    if (compoundVowel == '\0') {
                        buffer.append(composer.toChar());
                        composer.reset();
                        composer.setVowel(c);
                    } else {
                        composer.setVowel(compoundVowel);
                    }
                }
            }
            buffer.append(composer.toChar());
        }
        return this;
    }

    public final void appendChars(char[] buf, int off, int len) {
        for (int i = 0; i < len; i++) {
            char ch = buf[off + i];
            appendChar(ch);
        }
    }

    @Override
    public final char charAt(int index) {
        return buffer.charAt(index);
    }

    private HangulBuffer deleteRange(int start, int end) {
        buffer.delete(start, end);
        composer.reset();
        return this;
    }

    /**
     * Returns how many keystrokes the removal undoes: 0 on empty, keyCount for an uncomposed
     * Korean character (e.g. 3 for initial, vowel and simple final), otherwise 1.
     */
    public final int deleteLast() {
        int length = buffer.length();
        if (length == 0) {
            return 0;
        }
        char last = buffer.charAt(length - 1);
        buffer.delete(length - 1, length);
        ComposingState state = stateOf(composer);
        if (state == ComposingState.NONE) {
            if (HangulComposer.classify(last) != CharType.NON_KOREAN) {
                return new HangulComposer(last).keyCount();
            }
        } else if (state == ComposingState.INITIAL_CONSONANT) {
            char[] parts = HangulComposer.splitFinal(composer.getInitial());
            if (parts != null) {
                composer.setInitial(parts[0]);
            } else {
                composer.clearInitial();
            }
        } else if (state == ComposingState.VOWEL || state == ComposingState.VOWEL_ONLY) {
            // A compound vowel drops back to its first vowel; a single vowel is cleared, leaving
            // the initial alone or, for VOWEL_ONLY, nothing.
            char parts[] = HangulComposer.splitVowel(composer.getVowel());
            if (parts != null) {
                composer.setVowel(parts[0]);
            } else {
                composer.clearVowel();
            }
        } else if (state == ComposingState.FINAL_CONSONANT) {
            char parts[] = HangulComposer.splitFinal(composer.getFinal());
            if (parts != null) {
                composer.setFinal(parts[0]);
            } else {
                composer.clearFinal();
            }
        }

        // An empty composer gives 0 from toChar, so nothing is re-appended once the whole syllable
        // is undone.
        if (composer.toChar() != 0) {
            buffer.append(composer.toChar());
        }
        return 1;
    }

    /**
     * Removes and returns the finished text; while composing, the last character stays behind as
     * the syllable in progress and the composer keeps its state.
     */
    public final CharSequence commitComposing() {
        CharSequence committed;
        int length = buffer.length();
        if (stateOf(composer) != ComposingState.NONE && length != 0) {
            // subSequence copies the prefix before the delete shrinks the buffer.
            committed = buffer.subSequence(0, buffer.length() - 1);
            buffer.delete(0, buffer.length() - 1);
        } else {
	        committed = buffer.toString();
	        buffer.delete(0, buffer.length());
        }
        return committed;
    }

    @Override
    public final int length() {
        return buffer.length();
    }

    /**
     * Growing pads with '\0' per setLength; the composing state is dropped because the last
     * character may no longer be the composing one.
     */
    public final void truncate(int newLength) {
        buffer.setLength(newLength);
        composer.reset();
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return buffer.subSequence(start, end);
    }

    /**
     * Same jamo expansion as composeAll, run on this buffer with a separate composer so the
     * instance state is untouched.
     */
    private String toComposedString() {
        CharSequence src = buffer;
        StringBuilder buf = new StringBuilder(4 * src.length());
        HangulComposer composer = new HangulComposer();
        for (int i = 0; i < src.length(); i++) {
            char ch = src.charAt(i);
            if (HangulComposer.classify(ch) == CharType.NON_KOREAN) {
                buf.append(ch);
            } else {
                composer.setChar(ch);
                composer.appendTo(buf);
            }
        }

        return buf.toString();
    }

    @Override
    public final String toString() {
        return buffer.toString();
    }

}
