package com.caldanix.superkeyboard;

final class HangulComposer {
    public static final char SPACE_CHAR = '\u0020';
    public static final int KEY_COUNT = 4;
    private static final char[] COMPOUND_FINAL_TABLE;
    private static final int BYTE_MASK = 0xFF;
    private static final int JUNGSEONG_COUNT = 0x15;
    private static final int[] FINAL_INDEX_TABLE;
    private static final int[] INITIAL_INDEX_TABLE;
    private static final char[] INITIAL_CHARS;
    private static final int SYLLABLE_STRIDE = 588;
    private static final char[] FINAL_CHARS;
    private static final int CHOSEONG_COUNT = 0x13;
    private static final int JONGSEONG_COUNT = 0x1C;
    private static final char[] COMPOUND_VOWEL_TABLE;

    private int vowelIndex;

    private int finalIndex;

    private int initialIndex;

    static {

        // Index of each compatibility jamo (from U+3131) as a final consonant, -1 if not allowed
        int[] finalIndexTable = new int[30];
        finalIndexTable[1] = 1;
        finalIndexTable[2] = 2;
        finalIndexTable[3] = 3;
        finalIndexTable[4] = 4;
        finalIndexTable[5] = 5;
        finalIndexTable[6] = 6;
        finalIndexTable[7] = -1;
        finalIndexTable[8] = 7;
        finalIndexTable[9] = 8;
        finalIndexTable[10] = 9;
        finalIndexTable[11] = 10;
        finalIndexTable[12] = 11;
        finalIndexTable[13] = 12;
        finalIndexTable[14] = 13;
        finalIndexTable[15] = 14;
        finalIndexTable[16] = 15;
        finalIndexTable[17] = 16;
        finalIndexTable[18] = -1;
        finalIndexTable[19] = 17;
        finalIndexTable[20] = 18;
        finalIndexTable[21] = 19;
        finalIndexTable[22] = 20;
        finalIndexTable[23] = 21;
        finalIndexTable[24] = -1;
        finalIndexTable[25] = 22;
        finalIndexTable[26] = 23;
        finalIndexTable[27] = 24;
        finalIndexTable[28] = 25;
        finalIndexTable[29] = 26;

        FINAL_INDEX_TABLE = finalIndexTable;

        // Index of each compatibility jamo (from U+3131) as an initial consonant, -1 if not allowed
        int[] initialIndexTable = new int[30];
        initialIndexTable[1] = 1;
        initialIndexTable[2] = -1;
        initialIndexTable[3] = 2;
        initialIndexTable[4] = -1;
        initialIndexTable[5] = -1;
        initialIndexTable[6] = 3;
        initialIndexTable[7] = 4;
        initialIndexTable[8] = 5;
        initialIndexTable[9] = -1;
        initialIndexTable[10] = -1;
        initialIndexTable[11] = -1;
        initialIndexTable[12] = -1;
        initialIndexTable[13] = -1;
        initialIndexTable[14] = -1;
        initialIndexTable[15] = -1;
        initialIndexTable[16] = 6;
        initialIndexTable[17] = 7;
        initialIndexTable[18] = 8;
        initialIndexTable[19] = -1;
        initialIndexTable[20] = 9;
        initialIndexTable[21] = 10;
        initialIndexTable[22] = 11;
        initialIndexTable[23] = 12;
        initialIndexTable[24] = 13;
        initialIndexTable[25] = 14;
        initialIndexTable[26] = 15;
        initialIndexTable[27] = 16;
        initialIndexTable[28] = 17;
        initialIndexTable[29] = 18;

        INITIAL_INDEX_TABLE = initialIndexTable;

        INITIAL_CHARS = buildCharTable(INITIAL_INDEX_TABLE);
        FINAL_CHARS = buildCharTable(FINAL_INDEX_TABLE);

        // Triples of (first jamo, second jamo, compound final consonant)
        COMPOUND_FINAL_TABLE = new char[] {
                '\u3131', '\u3145', '\u3133',
                '\u3134', '\u3148', '\u3135',
                '\u3134', '\u314e', '\u3136',
                '\u3139', '\u3131', '\u313a',
                '\u3139', '\u3141', '\u313b',
                '\u3139', '\u3142', '\u313c',
                '\u3139', '\u3145', '\u313d',
                '\u3139', '\u314c', '\u313e',
                '\u3139', '\u314d', '\u313f',
                '\u3139', '\u314e', '\u3140',
                '\u3142', '\u3145', '\u3144' };

        // Triples of (first vowel, second vowel, compound vowel)
        char[] compoundVowelTable = new char[21];
        compoundVowelTable[0] = 12631;
        compoundVowelTable[1] = 12623;
        compoundVowelTable[2] = 12632;
        compoundVowelTable[3] = 12631;
        compoundVowelTable[4] = 12624;
        compoundVowelTable[5] = 12633;
        compoundVowelTable[6] = 12631;
        compoundVowelTable[7] = 12643;
        compoundVowelTable[8] = 12634;
        compoundVowelTable[9] = 12636;
        compoundVowelTable[10] = 12627;
        compoundVowelTable[11] = 12637;
        compoundVowelTable[12] = 12636;
        compoundVowelTable[13] = 12628;
        compoundVowelTable[14] = 12638;
        compoundVowelTable[15] = 12636;
        compoundVowelTable[16] = 12643;
        compoundVowelTable[17] = 12639;
        compoundVowelTable[18] = 12641;
        compoundVowelTable[19] = 12643;
        compoundVowelTable[20] = 12642;

        COMPOUND_VOWEL_TABLE = compoundVowelTable;
    }

    public HangulComposer() {
        vowelIndex = -1;
        finalIndex = -1;
        initialIndex = -1;
    }

    public HangulComposer(char c) {
        vowelIndex = -1;
        finalIndex = -1;
        initialIndex = -1;
        setChar(c);
    }

    public static boolean canDouble(char c) {
        boolean result;
        if (c == '\u3142' || c == '\u3148' || c == '\u3137' || c == '\u3131'
                || c == '\u3145' || c == '\u3150' || c == '\u3154') {
            result = true;
        } else
            result = false;
        return result;
    }

    public static CharSequence shiftAll(CharSequence src) {
        StringBuilder doubled = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            doubled.append(shiftChar(c));
        }

        return doubled;
    }

    public static char shiftChar(char c) {

        if (c == '\u3142' || c == '\u3148' || c == '\u3137' || c == '\u3131'
                || c == '\u3145') {
            c += 1;
        } else if (c == '\u3150' || c == '\u3154') {
            c += 2;
        }
        return c;
    }

    private static void appendJamo(char[] compound, char jamo, StringBuilder buf) {
        if (compound == null) {
            buf.append(jamo);
        } else {
            buf.append(compound);
        }
    }

    public static char[] splitFinal(char c) {
        return splitPair(COMPOUND_FINAL_TABLE, c);
    }

    private static char[] splitPair(char[] table, char c) {
        char[] result;
        result = null;
        for (int i = 0; i < table.length - 1; i += 3) {
            if (c != table[i + 2]) {
                continue;
            }
            if (table[i] == table[i + 1]) {
                continue;
            }
            result = new char[2];
            result[0] = table[i];
            result[1] = table[i + 1];
            break;
        }

        return result;
    }

    public static char[] splitVowel(char c) {
        return splitPair(COMPOUND_VOWEL_TABLE, c);
    }

    private static char[] buildCharTable(int indices[]) {
        char chars[] = new char[1 + indices[indices.length - 1]];
        for (int i = 0; i < indices.length; ++i) {
            char ch;
            if (indices[i] == -1) {
                continue;
            }
            ch = (char) (i + 0x3131);
            chars[indices[i]] = ch;
        }

        return chars;
    }

    public static char combineFinal(char jamo1, char jamo2) {
        return lookupPair(COMPOUND_FINAL_TABLE, jamo1, jamo2);
    }

    private static char lookupPair(char[] table, char jamo1, char jamo2) {
        char jamo = '\0';
        for (int i = 0; i < table.length - 1; i += 3) {
            if (jamo1 == table[i] && jamo2 == table[i + 1]) {
                jamo = table[i + 2];
                break;
            }
        }

        return jamo;
    }

    public static char combineVowel(char jamo1, char jamo2) {
        return lookupPair(COMPOUND_VOWEL_TABLE, jamo1, jamo2);
    }

    public static boolean isFinalConsonant(char c) {
        boolean isfinalCons;
        if (finalIndexOf(c) != -1) {
            isfinalCons = true;
        } else
            isfinalCons = false;
        return isfinalCons;
    }

    private static int finalIndexOf(char c) {
        int finalJamoIndex;
        if (c >= '\u3131' && c <= '\u314E')
            finalJamoIndex = FINAL_INDEX_TABLE[c - '\u3131'];
        else
            finalJamoIndex = -1;
        return finalJamoIndex;
    }

    public static CharType classify(char c) {
        CharType hangulType;
        if (c >= '\u3131' && c <= '\u314E') {
            hangulType = CharType.CONSONANT;
        } else if (c >= '\u314F' && c <= '\u3163') {
            hangulType = CharType.VOWEL;
        } else if (c >= '\uAC00' && c <= '\uD7A3') {
            hangulType = CharType.SYLLABLE;
        } else {
            hangulType = CharType.NON_KOREAN;
        }

        return hangulType;
    }

    public final void appendTo(StringBuilder buf) {
        if (hasInitial()) {
            buf.append(getInitial());
        }
        if (hasVowel()) {
            char vowel = getVowel();
            appendJamo(splitVowel(vowel), vowel, buf);
        }
        if (hasFinalConsonant()) {
            char fin = getFinal();
            appendJamo(splitFinal(fin), fin, buf);
        }
    }

    public final void clearFinal() {
        finalIndex = -1;
    }

    public final void clearInitial() {
        initialIndex = -1;
    }

    public final void clearVowel() {
        vowelIndex = -1;
    }

    public final char getFinal() {
        if (!hasFinalConsonant())
            throw new IllegalStateException("No final consonant");
        return FINAL_CHARS[finalIndex];
    }

    public final char getInitial() {
        if (!hasInitial()) {
            throw new IllegalStateException("No initial consonant");
        }
        return INITIAL_CHARS[initialIndex];
    }

    public final int keyCount() {
        int keyTapCount = 0;

        if (hasInitial()) {
            ++keyTapCount;
        }
        if (hasVowel()) {
            char vowel = getVowel();
            int vowelTapCount = splitVowel(vowel) == null ? 1 : 2;
            keyTapCount += vowelTapCount;
        }
        if (hasFinalConsonant()) {
            char fin = getFinal();
            int finCount = splitFinal(fin) != null ? 2 : 1;
            keyTapCount += finCount;
        }
        return keyTapCount;
    }

    public final char getVowel() {
        if (!hasVowel())
            throw new IllegalStateException("No vowel");
        return (char) (vowelIndex + '\u314F');
    }

    public final boolean hasFinalConsonant() {
        boolean isfinalCons;
        if (finalIndex != -1) {
            isfinalCons = true;
        } else
            isfinalCons = false;
        return isfinalCons;
    }

    public final boolean hasInitial() {
        boolean isInitialThere;
        if (initialIndex != -1) {
            isInitialThere = true;
        } else
            isInitialThere = false;
        return isInitialThere;
    }

    public final boolean hasVowel() {
        boolean isVowelThere;
        if (vowelIndex != -1) {
            isVowelThere = true;
        } else
            isVowelThere = false;
        return isVowelThere;
    }

    public final void setChar(char c) {
        CharType hangulType = classify(c);
        if (hangulType == CharType.CONSONANT) {
            setInitial(c);
            vowelIndex = -1;
            finalIndex = -1;
        } else if (hangulType == CharType.VOWEL) {
            initialIndex = -1;
            setVowel(c);
            finalIndex = -1;
        } else if (hangulType == CharType.SYLLABLE) {
            // Decompose a precomposed syllable into its jamo indices
            char remainder = (char) (c - 0xAC00);
            initialIndex = remainder / SYLLABLE_STRIDE;
            vowelIndex = (remainder - initialIndex * SYLLABLE_STRIDE) / JONGSEONG_COUNT;
            finalIndex = remainder % JONGSEONG_COUNT - 1;
        } else {
            throw new IllegalArgumentException("Non-Korean character");
        }
    }

    public final void reset() {
        initialIndex = -1;
        vowelIndex = -1;
        finalIndex = -1;
    }

    public final void setFinal(char jamo) {
        finalIndex = finalIndexOf(jamo);
        if (!hasFinalConsonant())
            throw new IllegalArgumentException(
                    "Invalid character for a final consonant");

    }

    public final void setInitial(char jamo) {
        if (jamo >= '\u3131' && '\u314E' >= jamo) {
            initialIndex = INITIAL_INDEX_TABLE[jamo - '\u3131'];
            if (!hasInitial()) {
                throw new IllegalArgumentException(
                        "Invaild character for an initial consonant");
            }
        } else {
            throw new IllegalArgumentException(
                    "Invaild character for an initial consonant");
        }
    }

    public final void setVowel(char jamo) {
        if (jamo < '\u314F' || jamo > '\u3163') {
            throw new IllegalArgumentException("Invaild character for a vowel");
        } else {
            vowelIndex = jamo - '\u314F';
            return;
        }
    }

    public final char toChar() {
        char result;
        if (hasInitial() && hasVowel() && hasFinalConsonant()) {
            result = (char) (0xAC00 + initialIndex * SYLLABLE_STRIDE
                    + vowelIndex * JONGSEONG_COUNT + finalIndex + 1);
        } else if (hasInitial() && !hasVowel() && !hasFinalConsonant()) {
            result = getInitial();
        } else if (!hasInitial() && hasVowel() && !hasFinalConsonant()) {
            result = getVowel();
        } else if (!hasInitial() && !hasVowel() && hasFinalConsonant()) {
            result = getFinal();
        } else if (hasInitial() && hasVowel() && !hasFinalConsonant()) {
            result = (char) (0xAC00 + initialIndex * SYLLABLE_STRIDE
                    + vowelIndex * JONGSEONG_COUNT);
        } else if (!hasInitial() && !hasVowel() && !hasFinalConsonant()) {
            result = '\u0000';
        } else {
            throw new IllegalStateException(
                    "Illegal combintation of letters that can't convert to a Unicode char");
        }
        return result;
    }
}
