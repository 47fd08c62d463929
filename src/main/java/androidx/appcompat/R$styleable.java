package androidx.appcompat;

/**
 * Each int[] here lists attribute resource IDs, and each scalar int is a position in one of those
 * arrays, used to read the matching slot of the styled-attribute result. The scalars don't say
 * which array they belong to, so an index is only meaningful with its own array. Every array shown
 * is in ascending order, so framework IDs (the smaller values) come before app-package IDs.
 * Moving, adding or removing an entry shifts the slots after it, and every index into that array
 * then has to shift with it.
 */
public final class R$styleable {
  /**
   * A field with no initializer holds 0, so it points at the first slot of its array. None of
   * these fields is final, so any code can overwrite them at runtime, and readers see the current
   * value.
   */
  public static int O00000O0O00O;
  
  public static int O0000o0OoOo = 6;
  
  public static int O000O00ooOOO000Ooo = 7;
  
  public static int O000OOO0oO00 = 21;
  
  public static int O000OOo0o0oooOoOoO;
  
  public static int O00O0o0OOoOO0oO = 4;
  
  public static int O00OOooOOoO0oO0 = 15;
  
  public static int O00o00ooooooOOO0O = 20;
  
  public static int O00o0o0O0o000o = 2;
  
  public static int O00oo00ooOo;
  
  public static int O0O0o0Oo0000 = 28;
  
  public static int O0O0oO0Oo0OO0oO = 4;
  
  public static int O0OO00O0OOoo0oo = 10;
  
  public static int O0OOO0O00o0Ooo0oOo = 9;
  
  public static int O0Oo0O0ooO;
  
  public static int O0Oo0o0o0O0O00 = 20;
  
  public static int O0OoOOo0O0 = 5;
  
  public static int O0OoOooO0OOOO = 1;
  
  public static int O0o0O0OOoo00OO0 = 25;
  
  public static int O0o0OO00OO00O = 20;
  
  public static int O0o0oo00OOO0O0O = 3;
  
  public static int O0oo0OOoOo;
  
  public static int O0oo0o0OOo0o000O0 = 4;
  
  public static int O0ooO0OOoOo0OOo;
  
  public static int O0ooo00o00 = 7;
  
  public static int O0oooOOOOOOo0OoOOO = 15;
  
  /**
   * Values from 116 to 126 only fit the 127-entry array declared further down, whose last valid
   * index is 126.
   */
  public static int O0oooOOOoO0 = 125;
  
  public static int OO0000o0o0oOooo = 17;
  
  public static int OO00o0O0OOo0000O = 14;
  
  public static int OO0O00OOOOOoooO0o = 1;
  
  public static int OO0OO0OOo000Ooo = 11;
  
  public static int OO0o0oO0o0OOoOOO = 12;
  
  public static int OO0oOoO0OoooO;
  
  public static int OO0oo00oo0oO0oO00 = 19;
  
  public static int OO0oo0oO0oo00Oo0 = 2;
  
  public static int OOO000O0ooOoO = 9;
  
  public static int OOO0ooo0O00 = 17;
  
  public static int OOOO0oOOO0o0OO = 2;
  
  public static int OOOO0ooo0oo00o0OOo = 3;
  
  public static int OOOOO0OooOo00OO = 21;
  
  public static int OOOOO0ooO0o00oOO0 = 12;
  
  public static int OOOOoo00oOoo0OOO = 4;
  
  public static int OOOOoooOO000O00oo = 4;
  
  public static int OOOo0000oO = 7;
  
  public static int OOOo0OOOoO0 = 1;
  
  public static int OOOoOOO0o0oOo0OOoo = 10;
  
  public static int OOOoooOooo0oO00O00 = 6;
  
  public static int OOo000oOOoOoooOOo = 8;
  
  public static int OOo0ooO00O000O0oOo = 1;
  
  public static int OOoO0O00oo0O00;
  
  public static int OOoO0OOo0O0o000O00 = 7;
  
  public static int OOoo0oOOO0o00Oo = 120;
  
  public static int OOooOOOoo0OooOO = 5;
  
  public static int OOooOo0Oo00OO = 17;
  
  public static int OOooooO000oO0OOoO = 15;
  
  public static int Oo000oOOOOoOooOO = 7;
  
  public static int Oo00o0OOo0OO = 14;
  
  public static int Oo00oo0O0ooo000o0 = 14;
  
  public static int Oo00ooO00OO000 = 1;
  
  public static int Oo0O000oo00 = 8;
  
  public static int Oo0OOOooOOoOO0OO00 = 27;
  
  public static int Oo0OoO0O00OO000OOO = 12;
  
  public static int Oo0OoOo0oO0OO = 7;
  
  public static int Oo0oO0OoOo0 = 7;
  
  public static int Oo0oOoooooo0 = 2;
  
  public static int Oo0oo0oooO0oo000o = 3;
  
  public static int Oo0ooOOoo0OO0 = 25;
  
  public static int OoO0oo0OOo0OoOOOOo = 10;
  
  public static int OoOOo0oO0oO0;
  
  public static int OoOOoOoO0OoOOo;
  
  public static int OoOOooOoOoooOOoO0 = 23;
  
  public static int OoOo00OO0o0oOOo0oo = 5;
  
  public static int OoOo0oOO0OO = 27;
  
  public static int OoOoo00OoOOOOO = 5;
  
  public static int OoOooooo0000OO00o = 1;
  
  public static int OooO000ooooOo00O = 7;
  
  public static int OooOOooooO = 1;
  
  public static int OooOooOo0Oo0Oo = 2;
  
  public static int OooooOoo0oOo00OoO = 1;
  
  public static int o0000000oo00 = 11;
  
  public static int o00000o00o = 13;
  
  public static int o0000o0Oo0OO00 = 2;
  
  public static int o0000o0o0OO = 10;
  
  public static int o0000oooOOOo000 = 13;
  
  public static int o000OOo00oO00 = 1;
  
  public static int o000ooOoooOoooo = 12;
  
  public static int o00OOO00ooO = 5;
  
  public static int o00Oo0o0OoOo = 8;
  
  public static int o00Ooo000O00oO = 86;
  
  public static int o00Ooo0o00OOoOOOOO = 22;
  
  public static int o00Ooo0ooOOoO0OO = 1;
  
  public static int o00o0OOo0O0ooOO0O0;
  
  public static int o00o0ooO0OOooO00o0 = 4;
  
  public static int o00oOoO000o0OoO0o0 = 18;
  
  public static int o00oOoo0Oo0o = 8;
  
  public static int o00oo000OO0OO = 5;
  
  public static int o00oo00O0oO = 1;
  
  public static int o0O00o0o00oo = 3;
  
  public static int o0O00oO0oo = 2;
  
  public static int o0O0O0oo0oOOooOOoo = 2;
  
  public static int o0O0OOoo0o0O0oOoO = 3;
  
  public static int o0O0o0oo0ooO00o = 29;
  
  public static int o0O0oO0000Oo0 = 3;
  
  public static int o0O0ooOO0O00oo00O = 11;
  
  public static int o0OO0oooo000o0o = 1;
  
  public static int o0OOo0o0O00 = 7;
  
  public static int o0Oo0Oo0OOoooOO00O = 23;
  
  public static int o0Oo0OoOO0oO = 25;
  
  public static int o0OoO000oO0oO00o = 22;
  
  public static int o0o000o0000O0O = 15;
  
  public static int o0o00oOOOOooO0o = 119;
  
  public static int o0o00oo00o = 2;
  
  public static int o0o0O00O0O0oOOO = 12;
  
  public static int o0o0O00oO0000OOOo0 = 1;
  
  public static int o0o0O0OO0oo0o0oO0o = 2;
  
  public static int o0o0OO00o0oO = 123;
  
  public static int o0o0oOO000oo0 = 13;
  
  public static int o0o0oo000oooOOoo = 11;
  
  public static int o0oO000O0oo0 = 3;
  
  public static int o0oO0OO00oOoO0oOOO = 5;
  
  public static int o0oO0OoOo00O0oOOo = 15;
  
  public static int o0oO0ooo00o00O = 26;
  
  public static int o0oOOOo0O0 = 6;
  
  public static int o0oOOo0OoOO = 5;
  
  public static int o0oOoOOO0ooo = 3;
  
  public static int o0oOoo0oO0O0oo = 28;
  
  public static int o0oo000OOOo0O0o0O = 8;
  
  public static int o0oo0ooooO00o;
  
  public static int o0ooO00oOOo00OO0 = 26;
  
  public static int o0ooO0ooo00OoooOo = 2;
  
  public static int o0ooOo0oOoO0OOo = 3;
  
  public static int o0oooOOOOOo0O0O0o = 1;
  
  public static int oO000o0oO0oOOoo = 3;
  
  public static int oO00O00OOooo0;
  
  public static int oO00Oo00ooOO0O = 4;
  
  public static int oO00o0Oo000OOo = 13;
  
  public static int oO00oO0OOO = 5;
  
  public static int oO00oOO00o0 = 24;
  
  public static int oO00oOooOOo = 12;
  
  public static int oO0O0Oo00O0o = 3;
  
  public static int oO0O0oOoOO0OO0 = 2;
  
  public static int oO0OOoOoO0ooo = 9;
  
  public static int oO0Oo0O00OoO0;
  
  public static int oO0OoOOoO0OOOO = 1;
  
  public static int oO0o0OoOOOOO0O00oo = 6;
  
  public static int oO0oO0o0o0ooOO0 = 121;
  
  public static int oO0oOOooo0O = 9;
  
  public static int oO0oOo0o0o0;
  
  public static int oO0ooOO0O0ooOoO = 6;
  
  public static int oO0ooOoOOo0oooOoO = 22;
  
  public static int oOO0000O00o0o = 2;
  
  public static int oOO000oO0o0o = 21;
  
  public static int oOO000ooOo0oOO00 = 1;
  
  public static int oOO00OoooooOOOOo0O;
  
  public static int oOO00ooOoOoOoooo0 = 14;
  
  public static int oOO0O000OO0OO0 = 5;
  
  public static int oOO0OOoo0OO0oOooOo = 4;
  
  public static int oOO0OoOOO0OOo0 = 6;
  
  public static int oOO0oOOO00o00OO = 2;
  
  public static int oOOO00ooOO00o = 8;
  
  public static int oOOO0O0OOOo00o0OO = 3;
  
  public static int oOOO0oo0Ooo0o0O = 1;
  
  public static int oOOO0oo0oO = 18;
  
  public static int oOOOoO0OoO0OoOo0 = 4;
  
  public static int oOOo0OooOOOo0O0O = 9;
  
  public static int oOOoO000oo;
  
  public static int oOOoOO0oOOOOo0o = 3;
  
  public static int oOOoOoOoooOoO0oo0O = 6;
  
  public static int oOOoOooOO00 = 5;
  
  public static int oOOoo0000OoOoOOo = 116;
  
  public static int oOOooOooOooo0o0 = 3;
  
  public static int oOo000OOo0 = 1;
  
  public static int oOo000OOoOo00oO0Oo = 13;
  
  public static int oOo0O00oO00o0O00oo = 28;
  
  public static int oOo0O0O0oOooOoO0O = 4;
  
  public static int oOo0O0o0OO0oo0o = 14;
  
  public static int oOo0ooO00Oo00oo0Oo = 2;
  
  public static int oOo0ooO0O00;
  
  public static int oOoO00O0O000Oo0 = 12;
  
  public static int oOoO00oO0ooO = 2;
  
  public static int oOoOO00OOo = 117;
  
  public static int oOoOO0o000O0OO0oo = 3;
  
  public static int oOoOOO000O0 = 2;
  
  public static int oOoo00Oo0oo0o = 9;
  
  public static int oOoo0OooOo0Ooo0O = 13;
  
  public static int oOooO00ooOO = 2;
  
  public static int oOooO0Ooo0oo00oO = 16;
  
  public static int oOooOo0o0OO0Oo = 10;
  
  public static int oOooo0ooo0Ooo = 18;
  
  public static int oOoooo0OOOoo;
  
  public static int oo000OOoOoOOO0O = 1;
  
  public static int oo00o0O000 = 2;
  
  public static int oo00oO0oOO0000 = 13;
  
  public static int oo00oOOo0ooOoOoo = 1;
  
  public static int oo0O000OO0O00;
  
  public static int oo0O0Oooo0o000oO = 118;
  
  public static int oo0O0ooo0O0oO0oo0 = 22;
  
  public static int oo0OOo0oO0OoO;
  
  public static int oo0OoOoO0o0OO000 = 20;
  
  public static int oo0o0OO0oo = 1;
  
  public static int oo0o0Oo0OO00o0Oo = 1;
  
  public static int oo0oO0oooOOO0o = 4;
  
  public static int oo0ooo00OO0 = 2;
  
  public static int ooO0OO0ooOoo0O0 = 15;
  
  public static int ooO0OoOOO0;
  
  public static int ooO0o0oo0Oo0ooO0 = 6;
  
  public static int ooO0oO000O0o = 2;
  
  public static int ooO0oOO000o = 122;
  
  public static int ooO0oOO0ooOooO00 = 6;
  
  public static int ooO0oOoooOOOoO = 19;
  
  public static int ooO0oo0ooo = 11;
  
  public static int ooO0ooOoO0o0Oo0o = 1;
  
  public static int ooOO0OOooOO0OOO = 18;
  
  public static int ooOOOO000o0OoOO = 26;
  
  public static int ooOOOo0Oo000o0;
  
  public static int ooOOOo0Ooo0 = 7;
  
  public static int ooOOo0O0OoOo0 = 10;
  
  public static int ooOOoO00Oo;
  
  public static int ooOOoo0O00o00o00 = 4;
  
  public static int ooOOoooOOO = 3;
  
  public static int ooo00000OOoOoo = 124;
  
  public static int ooo00O0OOOo0oO00 = 19;
  
  public static int ooo0OOOOO00o00OO = 3;
  
  public static int ooo0OOoO0o0o0 = 4;
  
  public static int ooo0oOoOO000ooO00o = 6;
  
  public static int oooO00oOooooO = 19;
  
  public static int oooO0O0o0O = 5;
  
  public static int oooO0o0o0o0ooO = 16;
  
  public static int oooOO00O0oO00;
  
  public static int oooOO0oooO0;
  
  public static int oooOOO0o0oo0o = 8;
  
  public static int oooOoOo0Ooo0O0OoOO = 14;
  
  public static int oooOoOooOoOo0OO = 5;
  
  public static int ooooOOoooOoO0OO0O0 = 126;
  
  /**
   * 29 entries, so valid indices run from 0 to 28. For example, an index of 28 selects 2130969976,
   * the last element.
   */
  public static int[] oOO00000oO00o0 = { 
      2130968655, 2130968662, 2130968663, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130969011, 
      2130969035, 2130969036, 2130969070, 2130969226, 2130969234, 2130969241, 2130969242, 2130969249, 2130969271, 2130969298, 
      2130969429, 2130969588, 2130969646, 2130969654, 2130969655, 2130969802, 2130969807, 2130969961, 2130969976 };
  
  /**
   * Single-entry array: only index 0 is valid. The same ID also sits at index 0 of the four-entry
   * array further down. Because positions depend on the array, a shared ID can have different
   * indices in different arrays.
   */
  public static int[] o0Ooo0oOoOo0o0o = { 16842931 };
  
  public static int[] OO00oo0OoO = { 16843071 };
  
  /**
   * Empty array: no index is valid for it, so any lookup by position into a result built from it
   * is out of range.
   */
  public static int[] OO0Ooo0oOOoo0O = new int[0];
  
  /**
   * Shares some IDs with the 29-entry array above, but not always at the same positions.
   * 2130968655 and 2130968662 are at 0 and 1 in both arrays. 2130969226 is at 3 here but at 13 in
   * the 29-entry array. An index has to be taken from its own array's numbering.
   */
  public static int[] o0OOoOoo0O0O = { 2130968655, 2130968662, 2130968839, 2130969226, 2130969807, 2130969976 };
  
  public static int[] o0o0OOo0oo00oo000o = { 2130969100, 2130969279 };
  
  public static int[] ooO0OOo0ooOoO0OOoo = { 16842994, 2130968750, 2130968753, 2130969417, 2130969418, 2130969583, 2130969737, 2130969745 };
  
  /**
   * A second empty array. It is a separate instance from the other empty one, so comparing the two
   * with == gives false.
   */
  public static int[] oo000oOO0o0o = new int[0];
  
  public static int[] OOooOOoOo0000oOo0 = { 16843033, 2130969767, 2130969958, 2130969959 };
  
  public static int[] oO0000OoO0oOoOoo0O = { 16843074, 2130969951, 2130969952, 2130969953 };
  
  /**
   * Every entry is a framework-range ID with no app-package IDs. The order is still ascending, and
   * indices 0 to 6 map to the entries in the order listed.
   */
  public static int[] ooooOOOoOO0 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  
  public static int[] oO0OOo000o0 = { 
      16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130969050, 2130969051, 2130969052, 2130969053, 
      2130969055, 2130969056, 2130969057, 2130969058, 2130969074, 2130969151, 2130969190, 2130969200, 2130969329, 2130969410, 
      2130969850, 2130969921 };
  
  /**
   * 127 entries, two framework IDs followed by 125 app-package IDs. Index 0 is 16842839, index 1
   * is 16842926 and index 126 is 2130970061. This is the only array long enough for the indices of
   * 116 and above. Inserting one ID here near the front would shift more than a hundred positions.
   */
  public static int[] oOOoo000OOOOOo000O = { 
      16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 
      2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 
      2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 
      2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968623, 2130968624, 2130968625, 2130968626, 2130968646, 
      2130968723, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968756, 2130968757, 2130968785, 2130968796, 
      2130968856, 2130968857, 2130968858, 2130968862, 2130968863, 2130968864, 2130968865, 2130968891, 2130968893, 2130968915, 
      2130968978, 2130969032, 2130969033, 2130969034, 2130969038, 2130969043, 2130969063, 2130969064, 2130969067, 2130969068, 
      2130969069, 2130969241, 2130969263, 2130969413, 2130969414, 2130969415, 2130969416, 2130969419, 2130969420, 2130969421, 
      2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969617, 2130969618, 2130969619, 2130969645, 
      2130969647, 2130969662, 2130969664, 2130969665, 2130969666, 2130969695, 2130969698, 2130969699, 2130969700, 2130969755, 
      2130969756, 2130969814, 2130969885, 2130969887, 2130969888, 2130969889, 2130969891, 2130969892, 2130969893, 2130969894, 
      2130969909, 2130969910, 2130969979, 2130969980, 2130969982, 2130969983, 2130970032, 2130970052, 2130970053, 2130970054, 
      2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061 };
  
  public static int[] o0oOO0Oo0OO0O0O = { 2130968627 };
  
  public static int[] oO0O0o0Oo0oOOoo = { 16843016, 2130968782, 2130968783, 2130968784 };
  
  public static int[] OO0oooo00OO000O = { 16843015, 2130968747, 2130968758, 2130968759 };
  
  public static int[] o0oOoOOooo0 = { 2130968641, 2130968642, 2130968684, 2130968855, 2130969054, 2130969206, 2130969754, 2130969932 };
  
  /**
   * Nine entries: five framework IDs at indices 0 to 4, then four app IDs at 5 to 8. An index of 5
   * selects 2130969036, which also appears at index 11 of the 29-entry array.
   */
  public static int[] o0oO0o0ooo0O0o0O = { 
      16842927, 16842948, 16843046, 16843047, 16843048, 2130969036, 2130969041, 2130969514, 2130969732 };
  
  public static int[] o000oOOo0ooO = { 16842931, 16842996, 16842997, 16843137 };
  
  public static int[] Ooo0O0OO0o0O = { 16843436, 16843437 };
  
  public static int[] o00oO0oOOo0o0o00o = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  
  /**
   * 23 entries. The framework IDs fill indices 0 to 12 and the app IDs fill 13 to 22, so any index
   * above 22 falls outside this array.
   */
  public static int[] oo00o0oOooo00O00o = { 
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 
      16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968961, 2130969256, 2130969257, 
      2130969596, 2130969730, 2130969985 };
  
  public static int[] Oo000o0oOOOOoOO0Oo = { 
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969651, 2130969795 };
  
  public static int[] o0o00ooo00oOo0o = { 16843126, 16843465, 2130969606 };
  
  public static int[] oOOoo0Oo0OooOo0O = { 2130969780 };
  
  public static int[] O0O0Oo0oOOO0O0o0O0 = { 2130969608, 2130969615 };
  
  public static int[] Oooo0Oo0o0OoO0O0oo = { 
      16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634, 2130968647, 
      2130968654, 2130968664, 2130968832, 2130968934, 2130969025, 2130969208, 2130969224, 2130969233, 2130969258, 2130969332, 
      2130969659, 2130969660, 2130969692, 2130969693, 2130969694, 2130969801, 2130969811, 2130970027, 2130970038 };
  
  public static int[] OoOO00oOo0Oo000000 = { 16842930, 16843126, 16843131, 16843362, 2130969646 };
  
  public static int[] OoO0O00Ooo0O = { 
      16843044, 16843045, 16843074, 2130969736, 2130969761, 2130969812, 2130969813, 2130969815, 2130969943, 2130969944, 
      2130969945, 2130969990, 2130970012, 2130970013 };
  
  /**
   * 16 entries, indices 0 to 15. The last four IDs, 2130969190, 2130969200, 2130969850 and
   * 2130969921, also end the 22-entry array above at indices 17, 18, 20 and 21. The same attribute
   * therefore has different indices in the two arrays.
   */
  public static int[] ooooOOo0O00OO0 = { 
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 
      16843692, 16844165, 2130969190, 2130969200, 2130969850, 2130969921 };
  
  /**
   * 30 entries, indices 0 to 29. The largest scalar value that fits is 29. The value 30 or more
   * would overrun it.
   */
  public static int[] O0OOOO000o0 = { 
      16842927, 16843072, 2130968748, 2130968840, 2130968841, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 
      2130968967, 2130969429, 2130969431, 2130969496, 2130969515, 2130969585, 2130969586, 2130969646, 2130969802, 2130969805, 
      2130969806, 2130969961, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969973, 2130969974 };
  
  public static int[] O0OOOOOOoo = { 16842752, 16842970, 2130969610, 2130969613, 2130969931 };
  
  public static int[] OoOooO000OoOoOO0 = { 16842964, 2130968664, 2130968665 };
  
  public static int[] OOOO0Ooo0OoO = { 16842960, 16842994, 16842995 };
  
  /**
   * Instances carry no state, since everything here is static. Fields are read through the class,
   * so creating an object adds nothing.
   */
  public R$styleable() {}
}
