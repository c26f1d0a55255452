/*
 * Holds the static animation tables for play acts. Each int[] is a frame sequence, and each
 * int[][] is a frame set that CCPlayAct.setFrameSets takes and indexes by act.
 * CCPlayAct.selectFrameSet reads element 0 as the duration and counts the remaining entries as
 * frames, and updateAnimation then reads sprite ids from index 1 onward. The static ShowAct and
 * GetAct helpers take a single sequence and pick its frame from CCGame.frameCounter. Many sets
 * share one array object, so a shared sequence must not be written to, because every holder would
 * see the change.
 */
package com.game.JewelsStar3.PlayAct;

// Each frame sequence holds the frame duration first, followed by the sprite ids; a frame set lists one sequence per act.
public class CCActTBL {
   /**
    * Duration 1 with two ids, so an act using it switches between 35 and 828 each time its timer
    * reaches 1, and its frameCount is 2.
    */
   public static final int[] frameSeq35 = new int[]{1, 35, 828};
   public static final int[] frameSeq52To64 = new int[]{3, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64};
   /**
    * The eight slots all hold the same two-frame loop except slot 6, which plays the 13-frame run,
    * so selectFrameSet(6) is the only choice that changes the picture. Any index above 7 throws
    * ArrayIndexOutOfBoundsException. The sets from frameSet36 to frameSet44 follow this same
    * layout.
    */
   public static final int[][] frameSet35 = new int[][]{frameSeq35, frameSeq35, frameSeq35, frameSeq35, frameSeq35, frameSeq35, frameSeq52To64, frameSeq35};
   public static final int[] frameSeq36 = new int[]{1, 36, 829};
   public static final int[] frameSeq65To77 = new int[]{3, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77};
   public static final int[][] frameSet36 = new int[][]{frameSeq36, frameSeq36, frameSeq36, frameSeq36, frameSeq36, frameSeq36, frameSeq65To77, frameSeq36};
   public static final int[] frameSeq37 = new int[]{1, 37, 830};
   public static final int[] frameSeq78To90 = new int[]{3, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90};
   public static final int[][] frameSet37 = new int[][]{frameSeq37, frameSeq37, frameSeq37, frameSeq37, frameSeq37, frameSeq37, frameSeq78To90, frameSeq37};
   public static final int[] frameSeq38 = new int[]{1, 38, 831};
   public static final int[] frameSeq91To103 = new int[]{3, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103};
   public static final int[][] frameSet38 = new int[][]{frameSeq38, frameSeq38, frameSeq38, frameSeq38, frameSeq38, frameSeq38, frameSeq91To103, frameSeq38};
   public static final int[] frameSeq39 = new int[]{1, 39, 832};
   public static final int[] frameSeq104To116 = new int[]{3, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116};
   public static final int[][] frameSet39 = new int[][]{frameSeq39, frameSeq39, frameSeq39, frameSeq39, frameSeq39, frameSeq39, frameSeq104To116, frameSeq39};
   public static final int[] frameSeq40 = new int[]{1, 40, 833};
   public static final int[] frameSeq117To129 = new int[]{3, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129};
   public static final int[][] frameSet40 = new int[][]{frameSeq40, frameSeq40, frameSeq40, frameSeq40, frameSeq40, frameSeq40, frameSeq117To129, frameSeq40};
   /**
    * Its second frame is -1 rather than a paired id, and that value is passed to the sprite writer
    * as it stands.
    */
   public static final int[] frameSeq41 = new int[]{1, 41, -1};
   public static final int[] frameSeq130To142 = new int[]{3, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142};
   public static final int[][] frameSet41 = new int[][]{frameSeq41, frameSeq41, frameSeq41, frameSeq41, frameSeq41, frameSeq41, frameSeq130To142, frameSeq41};
   public static final int[] frameSeq42 = new int[]{1, 42, -1};
   /**
    * Slot 6 reuses frameSeq130To142, the same array frameSet41 uses, so frameSet41 to frameSet44
    * differ only in their looping sprite.
    */
   public static final int[][] frameSet42 = new int[][]{frameSeq42, frameSeq42, frameSeq42, frameSeq42, frameSeq42, frameSeq42, frameSeq130To142, frameSeq42};
   public static final int[] frameSeq43 = new int[]{1, 43, -1};
   public static final int[][] frameSet43 = new int[][]{frameSeq43, frameSeq43, frameSeq43, frameSeq43, frameSeq43, frameSeq43, frameSeq130To142, frameSeq43};
   public static final int[] frameSeq44 = new int[]{1, 44, -1};
   public static final int[][] frameSet44 = new int[][]{frameSeq44, frameSeq44, frameSeq44, frameSeq44, frameSeq44, frameSeq44, frameSeq130To142, frameSeq44};
   /**
    * Four copies of 818 followed by -1 give frameCount 5. At duration 1 the sprite stays on 818
    * for four timer steps, and the -1 frame comes up on the fifth before the loop wraps.
    */
   public static final int[] frameSeq818 = new int[]{1, 818, 818, 818, 818, -1};
   public static final int[][] frameSet818 = new int[][]{frameSeq818, frameSeq818, frameSeq818, frameSeq818, frameSeq818, frameSeq818, frameSeq818, frameSeq818};
   public static final int[] frameSeq983To989 = new int[]{3, 983, 984, 985, 986, 987, 988, 989};
   public static final int[] frameSeq983 = new int[]{1, 983, 983};
   /**
    * Slot 6 plays frameSeq104To116, the same run that frameSet39 uses.
    */
   public static final int[][] frameSet983 = new int[][]{frameSeq983, frameSeq983, frameSeq983, frameSeq983, frameSeq983, frameSeq983, frameSeq104To116, frameSeq983};
   public static final int[] frameSeq990 = new int[]{1, 990};
   /**
    * frameSeq990 has one id, so frameCount is 1: frameIndex wraps to 0 and finished turns true
    * every time the duration elapses. Slot 6 reuses frameSeq65To77 from frameSet36.
    */
   public static final int[][] frameSet990 = new int[][]{frameSeq990, frameSeq990, frameSeq990, frameSeq990, frameSeq990, frameSeq990, frameSeq65To77, frameSeq990};
   /**
    * Eight frames climb from 921 to 925 and come back down through 924, 923 and 922, so the loop
    * returns to its start without a jump. At duration 3, one pass takes 24 steps.
    */
   public static final int[] frameSeq921Bounce = new int[]{3, 921, 922, 923, 924, 925, 924, 923, 922};
   public static final int[] frameSeq927To936 = new int[]{3, 927, 928, 929, 930, 931, 932, 933, 934, 935, 936};
   public static final int[][] frameSet921 = new int[][]{frameSeq921Bounce, frameSeq921Bounce, frameSeq921Bounce, frameSeq921Bounce, frameSeq921Bounce, frameSeq921Bounce, frameSeq927To936, frameSeq921Bounce};
   /**
    * Same back-and-forth as frameSeq921Bounce, except that the first frame is 926.
    */
   public static final int[] frameSeq926Bounce = new int[]{3, 926, 922, 923, 924, 925, 924, 923, 922};
   public static final int[][] frameSet926 = new int[][]{frameSeq926Bounce, frameSeq926Bounce, frameSeq926Bounce, frameSeq926Bounce, frameSeq926Bounce, frameSeq926Bounce, frameSeq927To936, frameSeq926Bounce};
   /**
    * The sequences from here down to frameSeq991To1005 are in no frame set in this table, so they
    * suit the single-sequence ShowAct and GetAct helpers.
    */
   public static final int[] frameSeq299To302 = new int[]{4, 299, 300, 301, 302};
   public static final int[] frameSeq255To258 = new int[]{4, 255, 256, 257, 258};
   public static final int[] frameSeq335To347 = new int[]{4, 335, 336, 337, 338, 339, 340, 341, 342, 343, 344, 345, 346, 347};
   public static final int[] frameSeq835To837 = new int[]{4, 835, 836, 837};
   /**
    * Thirty frames at duration 4. With ShowAct, frameCounter 130 gives 130 / 4 = 32 and 32 % 30 =
    * 2, so the helper reads index 3, which is sprite 854.
    */
   public static final int[] frameSeq852To881 = new int[]{4, 852, 853, 854, 855, 856, 857, 858, 859, 860, 861, 862, 863, 864, 865, 866, 867, 868, 869, 870, 871, 872, 873, 874, 875, 876, 877, 878, 879, 880, 881};
   public static final int[] frameSeq904To918 = new int[]{4, 904, 905, 906, 907, 908, 909, 910, 911, 912, 913, 914, 915, 916, 917, 918};
   public static final int[] frameSeq937To956 = new int[]{3, 937, 938, 939, 940, 941, 942, 943, 944, 945, 946, 947, 948, 949, 950, 951, 952, 953, 954, 955, 956};
   public static final int[] frameSeq991To1005 = new int[]{4, 991, 992, 993, 994, 995, 996, 997, 998, 999, 1000, 1001, 1002, 1003, 1004, 1005};
   public static final int[] frameSeq719To720 = new int[]{1, 719, 720};
   /**
    * A frame set with a single slot, so only selectFrameSet(0) is valid for it.
    */
   public static final int[][] frameSet719 = new int[][]{frameSeq719To720};
   /**
    * One id repeated eight times at duration 8, so the picture never changes, but a full loop, and
    * so the finished signal, takes 64 timer units.
    */
   public static final int[] frameSeq24 = new int[]{8, 24, 24, 24, 24, 24, 24, 24, 24};
   public static final int[][] frameSet24 = new int[][]{frameSeq24, frameSeq24};
   /**
    * Holds -1 as its only frame. Its frameCount is 1, so the index wraps on every duration step.
    */
   public static final int[] frameSeqBlank = new int[]{1, -1};
   public static final int[][] frameSetBlank = new int[][]{frameSeqBlank, frameSeqBlank};
   public static final int[] frameSeq254 = new int[]{1, 254};
   public static final int[][] frameSet254 = new int[][]{frameSeq254, frameSeq254};
   /**
    * Six -1 frames at duration 4, so an act's finished flag rises only after 24 timer units.
    * frameSeqSpareBlank6 has the same contents but is a separate array.
    */
   public static final int[] frameSeqBlank6 = new int[]{4, -1, -1, -1, -1, -1, -1};
   public static final int[][] frameSetBlank6 = new int[][]{frameSeqBlank6, frameSeqBlank6};
   public static final int[] frameSeqSpareBlank6 = new int[]{4, -1, -1, -1, -1, -1, -1};
   public static final int[][] frameSetSpareBlank6 = new int[][]{frameSeqSpareBlank6, frameSeqSpareBlank6};
   /**
    * Duration 6 over ten ids, so one loop lasts 60 units. The next five sequences step through
    * further ten-id blocks up to 394 at the same speed.
    */
   public static final int[] frameSeq335To344 = new int[]{6, 335, 336, 337, 338, 339, 340, 341, 342, 343, 344};
   public static final int[] frameSeq345To354 = new int[]{6, 345, 346, 347, 348, 349, 350, 351, 352, 353, 354};
   public static final int[] frameSeq355To364 = new int[]{6, 355, 356, 357, 358, 359, 360, 361, 362, 363, 364};
   public static final int[] frameSeq365To374 = new int[]{6, 365, 366, 367, 368, 369, 370, 371, 372, 373, 374};
   public static final int[] frameSeq375To384 = new int[]{6, 375, 376, 377, 378, 379, 380, 381, 382, 383, 384};
   public static final int[] frameSeq385To394 = new int[]{6, 385, 386, 387, 388, 389, 390, 391, 392, 393, 394};
   /**
    * Duration 2 over four ids, eight units per loop. Both slots of frameSet417 point to this one
    * array.
    */
   public static final int[] frameSeq417To420 = new int[]{2, 417, 418, 419, 420};
   public static final int[][] frameSet417 = new int[][]{frameSeq417To420, frameSeq417To420};
   public static final int[] frameSeq409To416 = new int[]{3, 409, 410, 411, 412, 413, 414, 415, 416};
   public static final int[][] frameSet409 = new int[][]{frameSeq409To416};
   public static final int[] frameSeq395To408 = new int[]{3, 395, 396, 397, 398, 399, 400, 401, 402, 403, 404, 405, 406, 407, 408};
   public static final int[][] frameSet395 = new int[][]{frameSeq395To408};
   /**
    * Ten -1 frames at duration 4 take 40 units before finished is raised. frameSetBlank10 has
    * three slots, so indexes 0 to 2 are valid.
    */
   public static final int[] frameSeqBlank10 = new int[]{4, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
   public static final int[][] frameSetBlank10 = new int[][]{frameSeqBlank10, frameSeqBlank10, frameSeqBlank10};
   public static final int[] frameSeq421 = new int[]{2, 421};
   public static final int[][] frameSet421 = new int[][]{frameSeq421, frameSeq421};
   /**
    * Same sprite as frameSeq421 but with duration 6 instead of 2. Since there is only one frame,
    * only the wrap period and finished timing differ.
    */
   public static final int[] frameSeq421Slow = new int[]{6, 421};
   public static final int[][] frameSet421Slow = new int[][]{frameSeq421Slow};
   public static final int[] frameSeqBlankBefore730 = new int[]{3, -1};
   /**
    * Starts with -1 before ids 730 to 739, giving 11 frames. frameSet730 places it between two
    * single -1 sequences at duration 3, in slots 0 and 2.
    */
   public static final int[] frameSeq730To739 = new int[]{3, -1, 730, 731, 732, 733, 734, 735, 736, 737, 738, 739};
   public static final int[] frameSeqBlankAfter730 = new int[]{3, -1};
   public static final int[][] frameSet730 = new int[][]{frameSeqBlankBefore730, frameSeq730To739, frameSeqBlankAfter730};
   public static final int[] frameSeq163 = new int[]{3, 163};
   public static final int[][] frameSet163 = new int[][]{frameSeq163, frameSeq163};
   public static final int[] frameSeqBlank2 = new int[]{16, -1, -1};
   public static final int[][] frameSetBlank2 = new int[][]{frameSeqBlank2, frameSeqBlank2, frameSeqBlank2};
   public static final int[] frameSeq810To817 = new int[]{2, 810, 811, 812, 813, 814, 815, 816, 817};
   public static final int[][] frameSet810 = new int[][]{frameSeq810To817, frameSeq810To817};
   public static final int[] frameSeq883To900 = new int[]{2, 883, 884, 885, 886, 887, 888, 889, 890, 891, 892, 893, 894, 895, 896, 897, 898, 899, 900};
   public static final int[][] frameSet883 = new int[][]{frameSeq883To900};
   public static final int[] frameSeq838To851 = new int[]{3, 838, 839, 840, 841, 842, 843, 844, 845, 846, 847, 848, 849, 850, 851};
   public static final int[][] frameSet838 = new int[][]{frameSeq838To851};
   public static final int[] frameSeq589 = new int[]{3, 589};
   public static final int[][] frameSet589 = new int[][]{frameSeq589};
   public static final int[] frameSeqBlankSingle = new int[]{3, -1};
   public static final int[][] frameSetBlankSingle = new int[][]{frameSeqBlankSingle};
   public static final int[] frameSeq924To928 = new int[]{3, 924, 925, 926, 927, 928};
   /**
    * Duration 30 with a single frame, so finished rises every 30 timer units. frameSeq254 shows
    * the same sprite at duration 1.
    */
   public static final int[] frameSeq254Slow = new int[]{30, 254};
   public static final int[][] frameSet254Slow = new int[][]{frameSeq254Slow, frameSeq254Slow};
   public static final int[] frameSeq949To951 = new int[]{6, 949, 950, 951};
   public static final int[][] frameSet949 = new int[][]{frameSeq949To951};
   public static final int[] frameSeq422 = new int[]{1, 422};
   public static final int[][] frameSet422 = new int[][]{frameSeq422};
   public static final int[] frameSeq423 = new int[]{1, 423};
   public static final int[][] frameSet423 = new int[][]{frameSeq423};
   public static final int[] frameSeq424 = new int[]{1, 424};
   public static final int[][] frameSet424 = new int[][]{frameSeq424};
   public static final int[] frameSeq425 = new int[]{1, 425};
   public static final int[][] frameSet425 = new int[][]{frameSeq425};
   /**
    * Duration 22 over five copies of 426, so the sprite holds still and finished rises only after
    * 110 timer units. frameSeq427 is built the same way.
    */
   public static final int[] frameSeq426 = new int[]{22, 426, 426, 426, 426, 426};
   public static final int[][] frameSet426 = new int[][]{frameSeq426, frameSeq426};
   public static final int[] frameSeq427 = new int[]{22, 427, 427, 427, 427, 427};
   public static final int[][] frameSet427 = new int[][]{frameSeq427, frameSeq427};
   public static final int[] frameSeq428 = new int[]{1, 428};
   public static final int[][] frameSet428 = new int[][]{frameSeq428};
   public static final int[] frameSeq429 = new int[]{1, 429};
   public static final int[][] frameSet429 = new int[][]{frameSeq429};
   public static final int[] frameSeq430 = new int[]{1, 430};
   public static final int[][] frameSet430 = new int[][]{frameSeq430};
   public static final int[] frameSeq431 = new int[]{1, 431};
   public static final int[][] frameSet431 = new int[][]{frameSeq431};
   public static final int[] frameSeq432 = new int[]{1, 432};
   public static final int[][] frameSet432 = new int[][]{frameSeq432};
   /**
    * The ids run downward from 588 to 585, so the act plays these four sprites in reverse numeric
    * order.
    */
   public static final int[] frameSeq588To585 = new int[]{3, 588, 587, 586, 585};
   public static final int[][] frameSet588 = new int[][]{frameSeq588To585};
   public static final int[] frameSeq596To605 = new int[]{6, 596, 597, 598, 599, 600, 601, 602, 603, 604, 605};
   public static final int[][] frameSet596 = new int[][]{frameSeq596To605};
   public static final int[] frameSeq592To595 = new int[]{6, 592, 593, 594, 595};
   public static final int[][] frameSet592 = new int[][]{frameSeq592To595};
   public static final int[] frameSeq609To620 = new int[]{3, 609, 610, 611, 612, 613, 614, 615, 616, 617, 618, 619, 620};
   public static final int[][] frameSet609 = new int[][]{frameSeq609To620};
   public static final int[] frameSeq625To634 = new int[]{4, 625, 626, 627, 628, 629, 630, 631, 632, 633, 634};
   public static final int[][] frameSet625 = new int[][]{frameSeq625To634};
   public static final int[] frameSeq621To624 = new int[]{6, 621, 622, 623, 624};
   public static final int[][] frameSet621 = new int[][]{frameSeq621To624};
   /**
    * Two copies of 990 at duration 1 give two units per loop. frameSeq990Slow holds the same pair
    * at duration 16, so its loop lasts 32 units.
    */
   public static final int[] frameSeq990Fast = new int[]{1, 990, 990};
   public static final int[][] frameSet990Fast = new int[][]{frameSeq990Fast, frameSeq990Fast};
   public static final int[] frameSeq990Slow = new int[]{16, 990, 990};
   public static final int[][] frameSet990Slow = new int[][]{frameSeq990Slow, frameSeq990Slow};
   public static final int[] frameSeqBlankTriple = new int[]{3, -1};
   /**
    * Three slots point to one -1 sequence, matching the three-slot layout of frameSet730.
    */
   public static final int[][] frameSetBlankTriple = new int[][]{frameSeqBlankTriple, frameSeqBlankTriple, frameSeqBlankTriple};
}
