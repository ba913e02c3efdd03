/*
 * Maps 107 names to ids of type byte 0x08, each laid out as package byte 0x7f, type byte and a
 * 16-bit entry index. The entry indexes run from 0x00 to 0x6a, and each is used by exactly one
 * name, so no two names point at the same drawable. Resources and Context drawable lookups use the
 * int as it stands. An id that the packaged table lacks raises Resources.NotFoundException, and a
 * wrong id that exists silently returns another drawable.
 */
package com.caldanix.superkeyboard.pro;

/** Resource ids. */
public final class DrawableIds {

    /**
     * DRAWABLE_1 decodes as type 0x08, entry 0x23, which is index 35, not 0. Names follow no index
     * order, so counting names cannot give the value for a new constant.
     */
    public static final int DRAWABLE_1 = 0x7f080023;
    public static final int DRAWABLE_2 = 0x7f080062;
    public static final int DRAWABLE_3 = 0x7f08000f;
    public static final int DRAWABLE_4 = 0x7f080020;
    public static final int DRAWABLE_5 = 0x7f080052;
    public static final int DRAWABLE_6 = 0x7f080053;
    public static final int DRAWABLE_7 = 0x7f080057;
    public static final int DRAWABLE_8 = 0x7f080021;
    public static final int DRAWABLE_9 = 0x7f08000b;
    public static final int DRAWABLE_10 = 0x7f08002c;
    public static final int DRAWABLE_11 = 0x7f080026;
    public static final int DRAWABLE_12 = 0x7f080054;
    public static final int DRAWABLE_13 = 0x7f08003a;
    public static final int DRAWABLE_14 = 0x7f080044;
    public static final int DRAWABLE_15 = 0x7f080037;
    public static final int DRAWABLE_16 = 0x7f080051;
    public static final int DRAWABLE_17 = 0x7f08000d;
    public static final int DRAWABLE_18 = 0x7f08001e;
    public static final int DRAWABLE_19 = 0x7f080007;
    public static final int DRAWABLE_20 = 0x7f080048;
    public static final int DRAWABLE_21 = 0x7f08000a;
    public static final int DRAWABLE_22 = 0x7f080032;
    public static final int DRAWABLE_23 = 0x7f080022;
    public static final int DRAWABLE_24 = 0x7f08003e;
    /**
     * DRAWABLE_25 and DRAWABLE_26 sit on the neighbouring entries 0x66 and 0x67 (102 and 103).
     */
    public static final int DRAWABLE_25 = 0x7f080066;
    public static final int DRAWABLE_26 = 0x7f080067;
    public static final int DRAWABLE_27 = 0x7f080010;
    public static final int DRAWABLE_28 = 0x7f080036;
    public static final int DRAWABLE_29 = 0x7f08001a;
    public static final int DRAWABLE_30 = 0x7f080024;
    public static final int DRAWABLE_31 = 0x7f080033;
    public static final int DRAWABLE_32 = 0x7f08002d;
    public static final int DRAWABLE_33 = 0x7f08002f;
    public static final int DRAWABLE_34 = 0x7f080018;
    public static final int DRAWABLE_35 = 0x7f08002e;
    public static final int DRAWABLE_36 = 0x7f080001;
    public static final int DRAWABLE_37 = 0x7f08000c;
    public static final int DRAWABLE_38 = 0x7f080055;
    public static final int DRAWABLE_39 = 0x7f08003f;
    public static final int DRAWABLE_40 = 0x7f080058;
    /**
     * DRAWABLE_41 to DRAWABLE_45 hold the adjacent indexes 0x59 to 0x5d, but in the order 5d, 5b,
     * 59, 5a, 5c.
     */
    public static final int DRAWABLE_41 = 0x7f08005d;
    public static final int DRAWABLE_42 = 0x7f08005b;
    public static final int DRAWABLE_43 = 0x7f080059;
    public static final int DRAWABLE_44 = 0x7f08005a;
    public static final int DRAWABLE_45 = 0x7f08005c;
    public static final int DRAWABLE_46 = 0x7f08004b;
    public static final int DRAWABLE_47 = 0x7f080030;
    public static final int DRAWABLE_48 = 0x7f08004e;
    public static final int DRAWABLE_49 = 0x7f08004f;
    public static final int DRAWABLE_50 = 0x7f080050;
    public static final int DRAWABLE_51 = 0x7f08004c;
    public static final int DRAWABLE_52 = 0x7f080034;
    /**
     * DRAWABLE_53 holds entry 0, the lowest index in this type.
     */
    public static final int DRAWABLE_53 = 0x7f080000;
    public static final int DRAWABLE_54 = 0x7f080063;
    public static final int DRAWABLE_55 = 0x7f080064;
    public static final int DRAWABLE_56 = 0x7f080069;
    /**
     * DRAWABLE_57 holds entry 0x6a (106), the highest. With 107 names on indexes 0 to 106, each
     * used once, an added name that reuses any of these values would alias an existing drawable.
     */
    public static final int DRAWABLE_57 = 0x7f08006a;
    public static final int DRAWABLE_58 = 0x7f080065;
    public static final int DRAWABLE_59 = 0x7f080068;
    public static final int DRAWABLE_60 = 0x7f080003;
    public static final int DRAWABLE_61 = 0x7f08000e;
    public static final int DRAWABLE_62 = 0x7f08001d;
    public static final int DRAWABLE_63 = 0x7f080005;
    public static final int DRAWABLE_64 = 0x7f08005e;
    public static final int DRAWABLE_65 = 0x7f080017;
    public static final int DRAWABLE_66 = 0x7f08001c;
    public static final int DRAWABLE_67 = 0x7f08004d;
    public static final int DRAWABLE_68 = 0x7f080046;
    public static final int DRAWABLE_69 = 0x7f080031;
    public static final int DRAWABLE_70 = 0x7f080040;
    public static final int DRAWABLE_71 = 0x7f080028;
    public static final int DRAWABLE_72 = 0x7f080039;
    public static final int DRAWABLE_73 = 0x7f080061;
    public static final int DRAWABLE_74 = 0x7f080014;
    public static final int DRAWABLE_75 = 0x7f080002;
    public static final int DRAWABLE_76 = 0x7f08001f;
    public static final int DRAWABLE_77 = 0x7f080038;
    public static final int DRAWABLE_78 = 0x7f080045;
    public static final int DRAWABLE_79 = 0x7f08002a;
    public static final int DRAWABLE_80 = 0x7f080035;
    public static final int DRAWABLE_81 = 0x7f080060;
    public static final int DRAWABLE_82 = 0x7f080008;
    public static final int DRAWABLE_83 = 0x7f080013;
    public static final int DRAWABLE_84 = 0x7f08002b;
    public static final int DRAWABLE_85 = 0x7f080027;
    public static final int DRAWABLE_86 = 0x7f080029;
    public static final int DRAWABLE_87 = 0x7f080012;
    public static final int DRAWABLE_88 = 0x7f08005f;
    public static final int DRAWABLE_89 = 0x7f080004;
    /**
     * DRAWABLE_90 to DRAWABLE_92 take 0x3c, 0x3d and 0x3b, so names next to each other need not
     * hold ascending indexes even when the indexes are neighbours.
     */
    public static final int DRAWABLE_90 = 0x7f08003c;
    public static final int DRAWABLE_91 = 0x7f08003d;
    public static final int DRAWABLE_92 = 0x7f08003b;
    public static final int DRAWABLE_93 = 0x7f080025;
    public static final int DRAWABLE_94 = 0x7f080056;
    public static final int DRAWABLE_95 = 0x7f080049;
    public static final int DRAWABLE_96 = 0x7f080047;
    public static final int DRAWABLE_97 = 0x7f08004a;
    public static final int DRAWABLE_98 = 0x7f080009;
    public static final int DRAWABLE_99 = 0x7f080006;
    public static final int DRAWABLE_100 = 0x7f080016;
    public static final int DRAWABLE_101 = 0x7f080041;
    public static final int DRAWABLE_102 = 0x7f080043;
    public static final int DRAWABLE_103 = 0x7f080042;
    public static final int DRAWABLE_104 = 0x7f080015;
    public static final int DRAWABLE_105 = 0x7f080019;
    public static final int DRAWABLE_106 = 0x7f080011;
    /**
     * The last name holds entry 0x1b (27), which again shows that list position and index differ.
     */
    public static final int DRAWABLE_107 = 0x7f08001b;
}
