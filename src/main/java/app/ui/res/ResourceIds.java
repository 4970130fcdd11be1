/*
 * Holds public static int arrays of attribute values and int constants that are positions inside
 * those arrays, so an entry is read as one of the arrays indexed by one of the constants. Each
 * array lists its values in ascending order and none is empty, so index 0 is in range for all of
 * them. Because the constants are plain numbers, inserting, removing or reordering a value in an
 * array moves the entry that every later position refers to.
 */
package app.ui.res;

/**
 * ResourceIds - Static styleable attribute arrays and the indices into them.
 */
public final class ResourceIds {

    /**
     * Eight entries, positions 0 to 7. A value added here in its sorted place shifts each later
     * entry up by one, so any constant that pointed past the insertion would then read the
     * neighbouring value instead.
     */
    public static final int[] themeAttrs = {
        16842964, 16843919, 16844096, 2130903408, 2130903431, 2130903650, 2130903651, 2130903926
    };

    public static final int[] buttonAttrs = {
        2130903647, 2130903648
    };

    public static final int[] listAttrs = {
        2130903109, 2130903119, 2130903121, 2130903511, 2130903706, 2130903782, 2130904097
    };

    public static final int[] dividerAttrs = {
        2130903545
    };

    /**
     * Eighteen entries, positions 0 to 17, the same length as editTextAttrs. Its last two values
     * are the two values that make up viewStubAttrs, at positions 16 and 17.
     */
    public static final int[] textAppearanceAttrs = {
        16843039, 16843840, 2130903117, 2130903128, 2130903129, 2130903130, 2130903131, 2130903132,
        2130903134, 2130903135, 2130903136, 2130903490, 2130903794, 2130903796, 2130903797, 2130903800,
        2130903876, 2130903879
    };

    public static final int[] toolbarAttrs = {
        16843071, 16843072, 2130903179, 2130903180, 2130903181, 2130903183, 2130903184, 2130903185,
        2130903315, 2130903316, 2130903318, 2130903319, 2130903321
    };

    /**
     * Forty-two entries, positions 0 to 41. After cardViewAttrs, with 21 entries, every other
     * array here is shorter, so a constant from 21 to 41 is in range only for this array and
     * motionAttrs. For example, attrIndexA4 = 21 and attrIndexU4 = 41 both fit. The two
     * viewStubAttrs values sit at positions 37 and 38.
     */
    public static final int[] menuItemAttrs = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903201, 2130903202,
        2130903205, 2130903206, 2130903208, 2130903209, 2130903210, 2130903212, 2130903213, 2130903214,
        2130903215, 2130903216, 2130903217, 2130903218, 2130903223, 2130903224, 2130903225, 2130903227,
        2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903420,
        2130903502, 2130903514, 2130903518, 2130903858, 2130903876, 2130903879, 2130903886, 2130904007,
        2130904016
    };

    public static final int[] switchAttrs = {
        2130903200, 2130903219, 2130903220, 2130903221, 2130903873, 2130903892, 2130903893
    };

    public static final int[] checkBoxAttrs = {
        2130903247, 2130903250
    };

    public static final int[] radioGroupAttrs = {
        2130903248, 2130903698, 2130903874
    };

    public static final int[] editTextAttrs = {
        2130903262, 2130903263, 2130903322, 2130903433, 2130903434, 2130903435, 2130903436, 2130903437,
        2130903438, 2130903439, 2130903709, 2130903864, 2130903866, 2130903927, 2130904041, 2130904043,
        2130904044, 2130904054
    };

    public static final int[] spinnerAttrs = {
        2130903585, 2130903586
    };

    public static final int[] progressBarAttrs = {
        2130903126, 2130903127
    };

    /**
     * A single entry equal to the first entry of progressBarAttrs. With one entry, only index 0 is
     * in range, as for the other one-value arrays such as dividerAttrs and badgeAttrs.
     */
    public static final int[] seekBarAttrs = {
        2130903126
    };

    public static final int[] ratingBarAttrs = {
        2130903559, 2130903654
    };

    public static final int[] imageViewAttrs = {
        16843017, 16843264, 2130903487
    };

    public static final int[] frameLayoutAttrs = {
        16843296
    };

    /**
     * Twenty-one entries, positions 0 to 20. Only menuItemAttrs and motionAttrs are longer, so
     * indices 18 to 20 fit only these three arrays. The two viewStubAttrs values sit at positions
     * 17 and 18.
     */
    public static final int[] cardViewAttrs = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903117, 2130903118, 2130903331,
        2130903408, 2130903513, 2130903515, 2130903516, 2130903517, 2130903519, 2130903520, 2130903858,
        2130903876, 2130903879, 2130903928, 2130903929
    };

    public static final int[] chipAttrs = {
        2130903199, 2130903873, 2130903893
    };

    public static final int[] gradientAttrs = {
        16843277, 2130903358, 2130903359, 2130903360, 2130903361, 2130903780, 2130903844, 2130904122,
        2130904123, 2130904124
    };

    public static final int[] shapeAttrs = {
        16843191, 16843192, 16843193, 16843194, 2130903543, 2130903552, 2130903553, 2130903560,
        2130903561, 2130903565
    };

    public static final int[] tabLayoutAttrs = {
        16843237, 2130903182, 2130903201, 2130903203, 2130903204, 2130903205, 2130903858, 2130903876,
        2130903879, 2130903922, 2130903928, 2130903929
    };

    /**
     * Holds the same two values, in the same order, as fontAttrs below. The two initializers still
     * create two separate array objects, so comparing the two fields by reference gives false even
     * though their contents match.
     */
    public static final int[] fontFamilyAttrs = {
        2130903170, 2130904094
    };

    public static final int[] fontAttrs = {
        2130903170, 2130904094
    };

    /**
     * These two values also appear, in this order, inside textAppearanceAttrs, menuItemAttrs,
     * cardViewAttrs, tabLayoutAttrs and motionAttrs, but at different positions. For example, they
     * are at 16 and 17 in textAppearanceAttrs, 7 and 8 in tabLayoutAttrs, and 55 and 56 in
     * motionAttrs. The index for one of these values therefore depends on which array is read.
     */
    public static final int[] viewStubAttrs = {
        2130903876, 2130903879
    };

    public static final int[] preferenceAttrs = {
        16843958, 16844159, 2130903653
    };

    public static final int[] tintAttrs = {
        16842804, 16844159, 2130903653
    };

    public static final int[] snackbarAttrs = {
        2130903774, 2130903933, 2130904042
    };

    public static final int[] navigationAttrs = {
        2130903117, 2130903408, 2130903542, 2130903547, 2130903548, 2130903551, 2130903563, 2130903564,
        2130903565, 2130903571, 2130903713
    };

    public static final int[] badgeAttrs = {
        2130903698
    };

    public static final int[] dialogAttrs = {
        2130903133
    };

    public static final int[] appBarAttrs = {
        2130903326, 2130903327, 2130903328, 2130903329, 2130903330, 2130903332, 2130903333, 2130903334,
        2130903335, 2130903336
    };

    public static final int[] coordinatorAttrs = {
        16843039, 2130903078, 2130903092, 2130903114, 2130903117, 2130903118, 2130903408, 2130903704
    };

    public static final int[] keyboardAttrs = {
        2130904094
    };

    /**
     * Sixteen entries, positions 0 to 15, so any constant of 16 or more is out of range for it.
     */
    public static final int[] transitionAttrs = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130903476, 2130903485, 2130903977, 2130904011
    };

    public static final int[] toggleAttrs = {
        2130904009
    };

    /**
     * Sixty-five entries, positions 0 to 64, the longest array here and the only one with more
     * than 42. Constants from attrIndexV4 = 42 up to attrIndexp5 = 64 can therefore be read only
     * against this array. The two viewStubAttrs values sit at positions 55 and 56.
     */
    public static final int[] motionAttrs = {
        16842766, 16842906, 16843039, 16843071, 16843088, 2130903146, 2130903147, 2130903148, 2130903149,
        2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903337,
        2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903412, 2130903413, 2130903414,
        2130903415, 2130903416, 2130903417, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426,
        2130903427, 2130903428, 2130903432, 2130903497, 2130903498, 2130903499, 2130903500, 2130903505,
        2130903506, 2130903507, 2130903508, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808,
        2130903817, 2130903818, 2130903819, 2130903830, 2130903831, 2130903832, 2130903876, 2130903879,
        2130903914, 2130903915, 2130903916, 2130903917, 2130903918, 2130903937, 2130903938, 2130903939
    };

    public static final int[] sliderAttrs = {
        16842804, 2130903418, 2130903419
    };
    
    // =========================================================================
    // DIRECT STATIC CONSTANTS
    // Indices into the attribute arrays above
    // =========================================================================
    
    public static final int attrIndexA = 3;
    /**
     * The constants whose names end in 0 climb one per letter from attrIndexa0 = 9 through
     * attrIndexz0 = 34 and on to attrIndexF0 = 41, with one gap described at attrIndexD0.
     * Separately, attrIndexH0 to attrIndexZ0 restart at 0 several times. Values from 35 to 41 fit
     * only menuItemAttrs and motionAttrs, because every other array has at most 21 entries.
     */
    public static final int attrIndexA0 = 35;
    public static final int attrIndexA1 = 0;
    public static final int attrIndexA2 = 2;
    public static final int attrIndexA3 = 7;
    /**
     * Together with the lowercase ones, the constants ending in 4 form one unbroken count.
     * attrIndexf4 = 0 through attrIndexz4 = 20 cover 21 letters, and attrIndexA4 = 21 through
     * attrIndexZ4 = 46 continue one per letter. That gives 47 positions, with no value skipped,
     * and the count goes on in the names ending in 5 from attrIndexa5 = 47. Here 21 is the first
     * position past the end of cardViewAttrs.
     */
    public static final int attrIndexA4 = 21;
    public static final int attrIndexB = 4;
    public static final int attrIndexB0 = 36;
    public static final int attrIndexB1 = 1;
    public static final int attrIndexB2 = 3;
    public static final int attrIndexB3 = 8;
    public static final int attrIndexB4 = 22;
    public static final int attrIndexC = 5;
    public static final int attrIndexC0 = 37;
    public static final int attrIndexC1 = 2;
    public static final int attrIndexC2 = 4;
    public static final int attrIndexC3 = 9;
    public static final int attrIndexC4 = 23;
    public static final int attrIndexD = 6;
    /**
     * This run goes from 37 at attrIndexC0 to 39 here, so no constant ending in 0 names position
     * 38. In menuItemAttrs, positions 37 and 38 hold the two viewStubAttrs values.
     */
    public static final int attrIndexD0 = 39;
    public static final int attrIndexD2 = 5;
    public static final int attrIndexD4 = 24;
    public static final int attrIndexE = 7;
    public static final int attrIndexE0 = 40;
    public static final int attrIndexE1 = 0;
    public static final int attrIndexE2 = 6;
    public static final int attrIndexE3 = 0;
    public static final int attrIndexE4 = 25;
    public static final int attrIndexF = 8;
    public static final int attrIndexF0 = 41;
    /**
     * The constants ending in 2 rise one per letter from attrIndexA2 = 2 to attrIndexE2 = 6 and
     * then jump to 10 here, so positions 7 to 9 are not named in this stretch. From attrIndexI2
     * the names ending in 2 restart at low values again.
     */
    public static final int attrIndexF2 = 10;
    public static final int attrIndexF3 = 1;
    public static final int attrIndexF4 = 26;
    public static final int attrIndexG = 9;
    public static final int attrIndexG1 = 0;
    public static final int attrIndexG2 = 11;
    public static final int attrIndexG3 = 2;
    public static final int attrIndexG4 = 27;
    public static final int attrIndexH = 10;
    public static final int attrIndexH0 = 0;
    public static final int attrIndexH1 = 1;
    public static final int attrIndexH3 = 3;
    public static final int attrIndexH4 = 28;
    public static final int attrIndexI = 11;
    public static final int attrIndexI0 = 1;
    public static final int attrIndexI1 = 2;
    public static final int attrIndexI2 = 0;
    public static final int attrIndexI3 = 4;
    public static final int attrIndexI4 = 29;
    public static final int attrIndexJ = 12;
    public static final int attrIndexJ0 = 2;
    public static final int attrIndexJ1 = 3;
    public static final int attrIndexJ2 = 1;
    public static final int attrIndexJ3 = 5;
    public static final int attrIndexJ4 = 30;
    public static final int attrIndexK = 13;
    public static final int attrIndexK0 = 3;
    public static final int attrIndexK1 = 4;
    public static final int attrIndexK3 = 6;
    public static final int attrIndexK4 = 31;
    public static final int attrIndexL = 14;
    public static final int attrIndexL0 = 4;
    public static final int attrIndexL1 = 5;
    public static final int attrIndexL2 = 0;
    public static final int attrIndexL3 = 7;
    public static final int attrIndexL4 = 32;
    public static final int attrIndexM = 15;
    public static final int attrIndexM0 = 5;
    public static final int attrIndexM1 = 6;
    public static final int attrIndexM2 = 1;
    public static final int attrIndexM4 = 33;
    public static final int attrIndexN = 16;
    public static final int attrIndexN0 = 6;
    public static final int attrIndexN1 = 7;
    public static final int attrIndexN3 = 0;
    public static final int attrIndexN4 = 34;
    public static final int attrIndexO1 = 8;
    public static final int attrIndexO2 = 0;
    public static final int attrIndexO4 = 35;
    public static final int attrIndexP = 3;
    public static final int attrIndexP0 = 0;
    public static final int attrIndexP1 = 9;
    public static final int attrIndexP2 = 1;
    public static final int attrIndexP3 = 0;
    public static final int attrIndexP4 = 36;
    public static final int attrIndexQ0 = 1;
    public static final int attrIndexQ1 = 10;
    public static final int attrIndexQ3 = 1;
    public static final int attrIndexQ4 = 37;
    public static final int attrIndexR = 0;
    public static final int attrIndexR1 = 11;
    public static final int attrIndexR2 = 0;
    public static final int attrIndexR3 = 2;
    public static final int attrIndexR4 = 38;
    public static final int attrIndexS = 1;
    public static final int attrIndexS0 = 0;
    public static final int attrIndexS1 = 12;
    public static final int attrIndexS2 = 1;
    public static final int attrIndexS3 = 3;
    public static final int attrIndexS4 = 39;
    public static final int attrIndexT = 2;
    public static final int attrIndexT0 = 1;
    public static final int attrIndexT1 = 13;
    public static final int attrIndexT2 = 2;
    public static final int attrIndexT3 = 4;
    public static final int attrIndexT4 = 40;
    public static final int attrIndexU = 3;
    public static final int attrIndexU0 = 2;
    public static final int attrIndexU1 = 14;
    public static final int attrIndexU3 = 5;
    public static final int attrIndexU4 = 41;
    public static final int attrIndexV = 4;
    public static final int attrIndexV1 = 15;
    public static final int attrIndexV2 = 0;
    public static final int attrIndexV3 = 6;
    public static final int attrIndexV4 = 42;
    public static final int attrIndexW = 5;
    public static final int attrIndexW0 = 0;
    public static final int attrIndexW1 = 16;
    public static final int attrIndexW2 = 1;
    public static final int attrIndexW3 = 7;
    public static final int attrIndexW4 = 43;
    public static final int attrIndexX = 6;
    public static final int attrIndexX0 = 1;
    /**
     * The uppercase constants ending in 1 count up one per letter to attrIndexW1 = 16, then jump
     * to 19 here and 20 at attrIndexY1, leaving 17 and 18 unnamed. The top value, 20, is the last
     * position of cardViewAttrs, so that array and the two longer ones can hold every position in
     * this run.
     */
    public static final int attrIndexX1 = 19;
    public static final int attrIndexX2 = 2;
    public static final int attrIndexX3 = 8;
    public static final int attrIndexX4 = 44;
    public static final int attrIndexY = 7;
    public static final int attrIndexY0 = 2;
    public static final int attrIndexY1 = 20;
    public static final int attrIndexY3 = 9;
    public static final int attrIndexY4 = 45;
    public static final int attrIndexZ = 8;
    public static final int attrIndexZ0 = 3;
    public static final int attrIndexZ2 = 0;
    public static final int attrIndexZ3 = 10;
    public static final int attrIndexZ4 = 46;
    public static final int attrIndexa0 = 9;
    public static final int attrIndexa1 = 4;
    public static final int attrIndexa2 = 0;
    public static final int attrIndexa3 = 1;
    public static final int attrIndexa4 = 12;
    public static final int attrIndexa5 = 47;
    public static final int attrIndexb = 0;
    public static final int attrIndexb0 = 10;
    public static final int attrIndexb1 = 5;
    public static final int attrIndexb2 = 1;
    public static final int attrIndexb3 = 2;
    public static final int attrIndexb4 = 14;
    public static final int attrIndexb5 = 48;
    public static final int attrIndexc = 1;
    public static final int attrIndexc0 = 11;
    public static final int attrIndexc1 = 6;
    public static final int attrIndexc2 = 2;
    public static final int attrIndexc5 = 49;
    public static final int attrIndexd = 2;
    public static final int attrIndexd0 = 12;
    public static final int attrIndexd1 = 7;
    public static final int attrIndexd3 = 0;
    /**
     * Index 0 is in range for every array here because none is empty. Several constants hold 0,
     * including this one, attrIndexd3, attrIndexf4, attrIndexE1 and attrIndexE3. Equal values say
     * nothing about which array each constant is paired with.
     */
    public static final int attrIndexd4 = 0;
    public static final int attrIndexd5 = 50;
    public static final int attrIndexe = 3;
    public static final int attrIndexe0 = 13;
    public static final int attrIndexe1 = 8;
    public static final int attrIndexe2 = 1;
    public static final int attrIndexe3 = 1;
    public static final int attrIndexe5 = 51;
    public static final int attrIndexf = 4;
    public static final int attrIndexf0 = 14;
    public static final int attrIndexf1 = 9;
    public static final int attrIndexf2 = 2;
    public static final int attrIndexf3 = 2;
    public static final int attrIndexf4 = 0;
    public static final int attrIndexf5 = 52;
    public static final int attrIndexg = 5;
    public static final int attrIndexg0 = 15;
    public static final int attrIndexg1 = 10;
    public static final int attrIndexg2 = 3;
    public static final int attrIndexg3 = 3;
    public static final int attrIndexg4 = 1;
    public static final int attrIndexg5 = 53;
    public static final int attrIndexh = 6;
    public static final int attrIndexh0 = 16;
    public static final int attrIndexh1 = 11;
    public static final int attrIndexh2 = 4;
    public static final int attrIndexh3 = 4;
    public static final int attrIndexh4 = 2;
    public static final int attrIndexh5 = 54;
    public static final int attrIndexi = 7;
    public static final int attrIndexi0 = 17;
    public static final int attrIndexi1 = 12;
    public static final int attrIndexi2 = 6;
    public static final int attrIndexi3 = 5;
    public static final int attrIndexi4 = 3;
    /**
     * The names ending in 5 continue the count from attrIndexZ4 = 46: attrIndexa5 = 47 up to
     * attrIndexh5 = 54, then 57 here, up to attrIndexp5 = 64. Positions 55 and 56 are therefore
     * skipped, and in motionAttrs those are where the two viewStubAttrs values sit. Every value
     * from 47 to 64 is in range only for motionAttrs.
     */
    public static final int attrIndexi5 = 57;
    public static final int attrIndexj0 = 18;
    public static final int attrIndexj1 = 13;
    public static final int attrIndexj2 = 7;
    public static final int attrIndexj3 = 6;
    public static final int attrIndexj4 = 4;
    public static final int attrIndexj5 = 58;
    public static final int attrIndexk = 0;
    public static final int attrIndexk0 = 19;
    public static final int attrIndexk1 = 14;
    public static final int attrIndexk2 = 8;
    public static final int attrIndexk3 = 7;
    public static final int attrIndexk4 = 5;
    public static final int attrIndexk5 = 59;
    public static final int attrIndexl = 1;
    public static final int attrIndexl0 = 20;
    public static final int attrIndexl1 = 15;
    public static final int attrIndexl2 = 9;
    public static final int attrIndexl3 = 8;
    public static final int attrIndexl4 = 6;
    public static final int attrIndexl5 = 60;
    public static final int attrIndexm0 = 21;
    public static final int attrIndexm1 = 16;
    public static final int attrIndexm3 = 9;
    public static final int attrIndexm4 = 7;
    public static final int attrIndexm5 = 61;
    public static final int attrIndexn = 0;
    public static final int attrIndexn0 = 22;
    public static final int attrIndexn1 = 17;
    public static final int attrIndexn2 = 0;
    public static final int attrIndexn3 = 10;
    public static final int attrIndexn4 = 8;
    public static final int attrIndexn5 = 62;
    public static final int attrIndexo = 1;
    public static final int attrIndexo0 = 23;
    public static final int attrIndexo2 = 1;
    public static final int attrIndexo4 = 9;
    public static final int attrIndexo5 = 63;
    public static final int attrIndexp = 2;
    public static final int attrIndexp0 = 24;
    public static final int attrIndexp1 = 0;
    public static final int attrIndexp2 = 2;
    public static final int attrIndexp3 = 0;
    public static final int attrIndexp4 = 10;
    public static final int attrIndexp5 = 64;
    public static final int attrIndexq = 3;
    public static final int attrIndexq0 = 25;
    public static final int attrIndexq1 = 1;
    public static final int attrIndexq2 = 3;
    public static final int attrIndexq4 = 11;
    public static final int attrIndexr = 4;
    public static final int attrIndexr0 = 26;
    public static final int attrIndexr2 = 4;
    public static final int attrIndexr3 = 0;
    public static final int attrIndexr4 = 12;
    /**
     * attrIndexr5, attrIndexs5 and attrIndext5 start a separate count at 0, 1 and 2. That sets
     * them apart from the 47-to-64 run of the other constants ending in 5, so these three fit any
     * array with at least three entries.
     */
    public static final int attrIndexr5 = 0;
    public static final int attrIndexs = 5;
    public static final int attrIndexs0 = 27;
    public static final int attrIndexs1 = 0;
    public static final int attrIndexs2 = 5;
    public static final int attrIndexs4 = 13;
    public static final int attrIndexs5 = 1;
    public static final int attrIndext = 6;
    public static final int attrIndext0 = 28;
    public static final int attrIndext1 = 1;
    public static final int attrIndext2 = 6;
    public static final int attrIndext3 = 0;
    public static final int attrIndext4 = 14;
    public static final int attrIndext5 = 2;
    public static final int attrIndexu0 = 29;
    public static final int attrIndexu2 = 7;
    public static final int attrIndexu3 = 1;
    public static final int attrIndexu4 = 15;
    public static final int attrIndexv = 0;
    public static final int attrIndexv0 = 30;
    public static final int attrIndexv1 = 0;
    public static final int attrIndexv2 = 8;
    public static final int attrIndexv3 = 2;
    public static final int attrIndexv4 = 16;
    public static final int attrIndexw0 = 31;
    public static final int attrIndexw2 = 9;
    public static final int attrIndexw3 = 3;
    public static final int attrIndexw4 = 17;
    public static final int attrIndexx = 0;
    public static final int attrIndexx0 = 32;
    public static final int attrIndexx1 = 0;
    public static final int attrIndexx3 = 4;
    public static final int attrIndexx4 = 18;
    public static final int attrIndexy = 1;
    public static final int attrIndexy0 = 33;
    public static final int attrIndexy1 = 1;
    public static final int attrIndexy2 = 0;
    public static final int attrIndexy3 = 5;
    public static final int attrIndexy4 = 19;
    public static final int attrIndexz = 2;
    public static final int attrIndexz0 = 34;
    public static final int attrIndexz2 = 1;
    public static final int attrIndexz3 = 6;
    /**
     * The last of the lowercase run ending in 4. Its value, 20, is one below attrIndexA4 = 21,
     * which is where the uppercase half of the same count picks up.
     */
    public static final int attrIndexz4 = 20;
}
