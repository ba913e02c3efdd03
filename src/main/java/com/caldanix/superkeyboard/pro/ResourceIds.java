/*
 * Gathers 295 int constants for other code to read by name, with no methods and no state beyond
 * these fields. Each is a static final int with a constant initializer, so the compiler copies its
 * value into every class that reads it, and a changed number reaches those classes only after they
 * are recompiled. Values run from 2131361792 (idDN) to 2131362086 (idUpEE). Alphabetical order of
 * the names does not follow numeric order, so no code should step through them by name.
 */
package com.caldanix.superkeyboard.pro;

/**
 * Being final with no declared constructor, the class still gets an implicit public no-argument
 * constructor, but an instance carries no fields of its own, so all use goes through the static
 * names.
 */
public final class ResourceIds {
	
	/**
	 * From idC through idZ every value lies between 2131361793 and 2131361824, yet idA is
	 * 2131361876 and idB is 2131362065; idA minus idC is 83, so name order gives no numeric order.
	 */
	public static final int idA = 2131361876;
	public static final int idB = 2131362065;
	public static final int idC = 2131361793;
	public static final int idD = 2131361816;
	public static final int idE = 2131361812;
	public static final int idF = 2131361823;
	public static final int idG = 2131361800;
	public static final int idH = 2131361814;
	public static final int idI = 2131361815;
	public static final int idJ = 2131361804;
	public static final int idK = 2131361794;
	public static final int idL = 2131361818;
	public static final int idM = 2131361809;
	public static final int idN = 2131361819;
	public static final int idO = 2131361795;
	public static final int idP = 2131361820;
	public static final int idQ = 2131361821;
	public static final int idR = 2131361808;
	public static final int idS = 2131361824;
	public static final int idT = 2131361799;
	public static final int idU = 2131361796;
	public static final int idV = 2131361817;
	public static final int idW = 2131361813;
	public static final int idX = 2131361810;
	public static final int idY = 2131361802;
	public static final int idZ = 2131361805;
	
	/**
	 * These Up names interleave numerically with the group above: idU is 2131361796, idUpC
	 * 2131361797, idUpA 2131361798 and idT 2131361799. Several neighbours here are one apart, such
	 * as idUpJ/idUpK, idUpQ/idUpR and idUpS/idUpT.
	 */
	public static final int idUpA = 2131361798;
	public static final int idUpB = 2131361806;
	public static final int idUpC = 2131361797;
	public static final int idUpD = 2131361811;
	public static final int idUpE = 2131361803;
	public static final int idUpF = 2131361822;
	public static final int idUpG = 2131361951;
	public static final int idUpH = 2131361801;
	public static final int idUpI = 2131361807;
	public static final int idUpJ = 2131361989;
	public static final int idUpK = 2131361990;
	public static final int idUpL = 2131361857;
	public static final int idUpM = 2131361858;
	public static final int idUpN = 2131361865;
	public static final int idUpO = 2131361854;
	public static final int idUpP = 2131361866;
	public static final int idUpQ = 2131361849;
	public static final int idUpR = 2131361850;
	public static final int idUpS = 2131362040;
	public static final int idUpT = 2131362041;
	public static final int idUpU = 2131361859;
	public static final int idUpV = 2131361860;
	public static final int idUpW = 2131361921;
	public static final int idUpX = 2131361922;
	public static final int idUpY = 2131362023;
	public static final int idUpZ = 2131362019;
	
	/**
	 * idAA to idAC run 2131362020 to 2131362022, and idAD skips to 2131362024 because idUpY holds
	 * 2131362023. idAE (2131362018) and idUpZ (2131362019) sit just below. Renumbering here must
	 * therefore be checked against the other groups, since a switch that uses two equal values as
	 * case labels fails to compile.
	 */
	public static final int idAA = 2131362020;
	public static final int idAB = 2131362021;
	public static final int idAC = 2131362022;
	public static final int idAD = 2131362024;
	public static final int idAE = 2131362018;
	public static final int idAF = 2131361973;
	public static final int idAG = 2131361974;
	public static final int idAH = 2131362001;
	public static final int idAI = 2131361871;
	public static final int idAJ = 2131361872;
	public static final int idAK = 2131362031;
	/**
	 * idAL is 2131362033 and idAM is 2131362032, one step reversed from their name order.
	 */
	public static final int idAL = 2131362033;
	public static final int idAM = 2131362032;
	public static final int idAN = 2131361838;
	public static final int idAO = 2131361915;
	
	/**
	 * Nine of these eleven, all but idAT and idAZ, fill 2131362066 to 2131362074 in scrambled
	 * order. idAX takes the low end and idAR the high end, right after idB at 2131362065.
	 */
	public static final int idAP = 2131362071;
	public static final int idAQ = 2131362070;
	public static final int idAR = 2131362074;
	public static final int idAS = 2131362068;
	public static final int idAT = 2131361961;
	public static final int idAU = 2131362069;
	public static final int idAV = 2131362067;
	public static final int idAW = 2131362072;
	public static final int idAX = 2131362066;
	public static final int idAY = 2131362073;
	public static final int idAZ = 2131361924;
	
	/**
	 * idBA to idBD cover 2131362078 to 2131362081. idBG to idBJ rise by one from 2131361994 to
	 * 2131361997, as idBK to idBM do from 2131361980 to 2131361982. idBN and idBO leave out
	 * 2131362059, which is idUpCB.
	 */
	public static final int idBA = 2131362081;
	public static final int idBB = 2131362079;
	public static final int idBC = 2131362080;
	public static final int idBD = 2131362078;
	public static final int idBE = 2131362013;
	public static final int idBF = 2131362004;
	public static final int idBG = 2131361994;
	public static final int idBH = 2131361995;
	public static final int idBI = 2131361996;
	public static final int idBJ = 2131361997;
	public static final int idBK = 2131361980;
	public static final int idBL = 2131361981;
	public static final int idBM = 2131361982;
	public static final int idBN = 2131362058;
	public static final int idBO = 2131362060;
	
	/**
	 * Pairs one apart here are idBP/idBQ, idBR/idBS, idBU/idBV and idBY/idBZ, while idBW
	 * (2131361935) comes one below idBT (2131361936) despite its later name.
	 */
	public static final int idBP = 2131361962;
	public static final int idBQ = 2131361963;
	public static final int idBR = 2131361957;
	public static final int idBS = 2131361958;
	public static final int idBT = 2131361936;
	public static final int idBU = 2131362056;
	public static final int idBV = 2131362057;
	public static final int idBW = 2131361935;
	public static final int idBX = 2131361845;
	public static final int idBY = 2131361847;
	public static final int idBZ = 2131361848;
	
	/**
	 * idCL to idCO count up from 2131361927 to 2131361930, and the run carries on into idCP at
	 * 2131361931 after the blank line, so grouping by blank lines is layout only.
	 */
	public static final int idCA = 2131362051;
	public static final int idCB = 2131361977;
	public static final int idCC = 2131361979;
	public static final int idCD = 2131361978;
	public static final int idCE = 2131361916;
	public static final int idCF = 2131361923;
	public static final int idCG = 2131362002;
	public static final int idCH = 2131362003;
	public static final int idCI = 2131362025;
	public static final int idCJ = 2131362026;
	public static final int idCK = 2131361966;
	public static final int idCL = 2131361927;
	public static final int idCM = 2131361928;
	public static final int idCN = 2131361929;
	public static final int idCO = 2131361930;

	public static final int idCP = 2131361931;
	public static final int idCQ = 2131361844;
	public static final int idCR = 2131361971;
	public static final int idCS = 2131361972;
	public static final int idCT = 2131362010;
	/**
	 * idCU and idCW are 2131361851 and 2131361852, and idCV and idCX are 2131361874 and
	 * 2131361875, so consecutive values here alternate between names two letters apart.
	 */
	public static final int idCU = 2131361851;
	public static final int idCV = 2131361874;
	public static final int idCW = 2131361852;
	public static final int idCX = 2131361875;
	public static final int idCY = 2131361855;
	public static final int idCZ = 2131361856;

	/**
	 * idDZ, idDF, idDD and idDB take 2131361827 to 2131361830 in that order, and idDA sits at
	 * 2131361832, past idUpAV's 2131361831. idDC, idDE and idDG likewise drop from 2131361870 to
	 * 2131361868 as their letters rise.
	 */
	public static final int idDA = 2131361832;
	public static final int idDB = 2131361830;
	public static final int idDC = 2131361870;
	public static final int idDD = 2131361829;
	public static final int idDE = 2131361869;
	public static final int idDF = 2131361828;
	public static final int idDG = 2131361868;
	public static final int idDH = 2131362035;
	public static final int idDI = 2131362036;
	public static final int idDJ = 2131362037;
	public static final int idDK = 2131361863;
	public static final int idDL = 2131361864;
	public static final int idDM = 2131361993;
	/**
	 * idDN, at 2131361792, is the smallest value in this class.
	 */
	public static final int idDN = 2131361792;
	public static final int idDO = 2131361985;
	public static final int idDP = 2131361986;
	/**
	 * idDQ and idDR (2131361983, 2131361984) sit just below idDO and idDP (2131361985,
	 * 2131361986), and the four make one run.
	 */
	public static final int idDQ = 2131361983;
	public static final int idDR = 2131361984;
	public static final int idDS = 2131361843;
	public static final int idDT = 2131362062;
	public static final int idDU = 2131362052;
	public static final int idDV = 2131362053;
	public static final int idDW = 2131361955;
	public static final int idDX = 2131361947;
	public static final int idDY = 2131361948;
	public static final int idDZ = 2131361827;

	/**
	 * Apart from idEL, idEN, idEO, idEP and idEV, the names from idEH to idEZ fall in 2131361900
	 * to 2131361914, with 2131361903 taken by idUpED. idEL, idEN, idEP and idEO then give
	 * 2131361917 to 2131361920.
	 */
	public static final int idEA = 2131361999;
	public static final int idEB = 2131362000;
	public static final int idEC = 2131361837;
	public static final int idED = 2131361836;
	public static final int idEE = 2131362016;
	public static final int idEF = 2131361842;
	public static final int idEG = 2131362030;
	public static final int idEH = 2131361908;
	public static final int idEI = 2131361905;
	public static final int idEJ = 2131361901;
	public static final int idEK = 2131361904;
	public static final int idEL = 2131361917;
	public static final int idEM = 2131361902;
	public static final int idEN = 2131361918;
	public static final int idEO = 2131361920;
	public static final int idEP = 2131361919;
	public static final int idEQ = 2131361906;
	public static final int idER = 2131361911;
	public static final int idES = 2131361912;
	public static final int idET = 2131361914;
	public static final int idEU = 2131361909;
	public static final int idEV = 2131362063;
	public static final int idEW = 2131361910;
	public static final int idEX = 2131361913;
	public static final int idEY = 2131361907;
	public static final int idEZ = 2131361900;

	//// Uppercase
	public static final int idUpAA = 2131362007;
	/**
	 * idUpAH and idUpAI (2131362008, 2131362009) follow idUpAA at 2131362007. idUpAO at 2131361987
	 * runs on into idUpAP at 2131361988 past the blank line.
	 */
	public static final int idUpAB = 2131362015;
	public static final int idUpAC = 2131362017;
	public static final int idUpAD = 2131361975;
	public static final int idUpAE = 2131361976;
	public static final int idUpAF = 2131362012;
	public static final int idUpAG = 2131362005;
	public static final int idUpAH = 2131362008;
	public static final int idUpAI = 2131362009;
	public static final int idUpAJ = 2131361959;
	public static final int idUpAK = 2131361960;
	public static final int idUpAL = 2131362061;
	public static final int idUpAM = 2131361968;
	public static final int idUpAN = 2131361967;
	public static final int idUpAO = 2131361987;
	
	/**
	 * idUpAX, idUpAY and idUpAZ step down from 2131362077 to 2131362075, directly under idBD at
	 * 2131362078, and idUpAQ at 2131362085 is exceeded only by idUpEE.
	 */
	public static final int idUpAP = 2131361988;
	public static final int idUpAQ = 2131362085;
	public static final int idUpAR = 2131362048;
	public static final int idUpAS = 2131361964;
	public static final int idUpAT = 2131361949;
	public static final int idUpAU = 2131361841;
	public static final int idUpAV = 2131361831;
	public static final int idUpAW = 2131361840;
	public static final int idUpAX = 2131362077;
	public static final int idUpAY = 2131362076;
	public static final int idUpAZ = 2131362075;
	
	public static final int idUpBA = 2131361846;
	public static final int idUpBB = 2131362054;
	public static final int idUpBC = 2131362055;
	public static final int idUpBD = 2131361956;
	public static final int idUpBE = 2131362034;
	public static final int idUpBF = 2131361941;
	public static final int idUpBG = 2131361926;
	/**
	 * Eight names, idUpBH to idUpBO, fill 2131361889 to 2131361896 with no gap; idUpBK holds the
	 * low end and idUpBI the high end.
	 */
	public static final int idUpBH = 2131361895;
	public static final int idUpBI = 2131361896;
	public static final int idUpBJ = 2131361891;
	public static final int idUpBK = 2131361889;
	public static final int idUpBL = 2131361890;
	public static final int idUpBM = 2131361894;
	public static final int idUpBN = 2131361892;
	public static final int idUpBO = 2131361893;
	
	/**
	 * idUpBS, idUpBU, idUpBW, idUpBX and idUpBT hold 2131361942 to 2131361946 in that order,
	 * continuing from idUpBF at 2131361941.
	 */
	public static final int idUpBP = 2131362011;
	public static final int idUpBQ = 2131361934;
	public static final int idUpBR = 2131361933;
	public static final int idUpBS = 2131361942;
	public static final int idUpBT = 2131361946;
	public static final int idUpBU = 2131361943;
	public static final int idUpBV = 2131362064;
	public static final int idUpBW = 2131361944;
	public static final int idUpBX = 2131361945;
	public static final int idUpBY = 2131361991;
	public static final int idUpBZ = 2131361992;
	
	public static final int idUpCA = 2131361873;
	public static final int idUpCB = 2131362059;
	public static final int idUpCC = 2131361853;
	/**
	 * idUpCD to idUpCF fall from 2131361954 to 2131361952, and idUpCI, idUpCH, idUpCJ and idUpCK
	 * rise from 2131361937 to 2131361940.
	 */
	public static final int idUpCD = 2131361954;
	public static final int idUpCE = 2131361953;
	public static final int idUpCF = 2131361952;
	public static final int idUpCG = 2131361950;
	public static final int idUpCH = 2131361938;
	public static final int idUpCI = 2131361937;
	public static final int idUpCJ = 2131361939;
	public static final int idUpCK = 2131361940;
	public static final int idUpCL = 2131361867;
	public static final int idUpCM = 2131361861;
	public static final int idUpCN = 2131361862;
	public static final int idUpCO = 2131361839;

	public static final int idUpCP = 2131362038;
	public static final int idUpCQ = 2131362039;
	public static final int idUpCR = 2131362006;
	public static final int idUpCS = 2131361970;
	public static final int idUpCT = 2131361969;
	public static final int idUpCU = 2131361932;
	public static final int idUpCV = 2131362014;
	public static final int idUpCW = 2131361826;
	/**
	 * idUpCX, idUpCY and idUpCZ count down from 2131361835 to 2131361833.
	 */
	public static final int idUpCX = 2131361835;
	public static final int idUpCY = 2131361834;
	public static final int idUpCZ = 2131361833;

	/**
	 * idUpDH, idUpDI, idUpDB, idUpDC, idUpDF, idUpDA, idUpDD and idUpDE, together with idUpAR at
	 * 2131362048, cover 2131362042 to 2131362050.
	 */
	public static final int idUpDA = 2131362047;
	public static final int idUpDB = 2131362044;
	public static final int idUpDC = 2131362045;
	public static final int idUpDD = 2131362049;
	public static final int idUpDE = 2131362050;
	public static final int idUpDF = 2131362046;
	public static final int idUpDG = 2131361965;
	public static final int idUpDH = 2131362042;
	public static final int idUpDI = 2131362043;
	public static final int idUpDJ = 2131361998;
	public static final int idUpDK = 2131362084;
	public static final int idUpDL = 2131362083;
	public static final int idUpDM = 2131362082;
	/**
	 * Twelve names from idUpDN to idUpDZ, all but idUpDX, cover 2131361877 to 2131361888, starting
	 * with idUpDQ and ending with idUpDV.
	 */
	public static final int idUpDN = 2131361879;
	public static final int idUpDO = 2131361880;
	public static final int idUpDP = 2131361878;
	public static final int idUpDQ = 2131361877;
	public static final int idUpDR = 2131361886;
	public static final int idUpDS = 2131361887;
	public static final int idUpDT = 2131361883;
	public static final int idUpDU = 2131361885;
	public static final int idUpDV = 2131361888;
	public static final int idUpDW = 2131361884;
	public static final int idUpDX = 2131361925;
	public static final int idUpDY = 2131361881;
	public static final int idUpDZ = 2131361882;

	public static final int idUpEA = 2131361898;
	public static final int idUpEB = 2131361899;
	public static final int idUpEC = 2131361897;
	public static final int idUpED = 2131361903;
	/**
	 * idUpEE, at 2131362086, is the largest value in this class; idUpEG to idUpEI below it step
	 * down from 2131362029 to 2131362027.
	 */
	public static final int idUpEE = 2131362086;
	public static final int idUpEF = 2131361825;
	public static final int idUpEG = 2131362029;
	public static final int idUpEH = 2131362028;
	public static final int idUpEI = 2131362027;

}
