package com.example.webrtccloudgame;

/**
 * Attribute id arrays. A TypedArray is indexed by position in its array, so reordering or
 * inserting entries shifts every index that readers use. Each array is in ascending order; keep
 * that order when editing.
 */
public abstract class StyleableIds {
    /**
     * Arrays are public and mutable, and changing an element changes it for every reader.
     */
    public static final int[] addStatesFrom = {16843122, 16843124, 16843126, 16843362, 16843363, 16843395, 16843436, 16843437};
    /**
     * Some ids also appear in customAttrsF and customAttrsJ, and each array gives them its own
     * index.
     */
    public static final int[] customAttrsB = {2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130969482, 2130969483, 2130969485};
    public static final int[] customAttrsC = {2130969131};
    public static final int[] customAttrsD = {2130969286};
    public static final int[] customAttrsE = {16842996, 2130969429, 2130969437, 2130969825};
    public static final int[] customAttrsF = {2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969482, 2130969483, 2130969485};
    public static final int[] customAttrsG = {2130968623, 2130968802, 2130969006, 2130969127, 2130969357, 2130969574};
    public static final int[] customAttrsH = {2130969388};
    public static final int[] customAttrsI = {2130969674, 2130969749, 2130969885};
    public static final int[] customAttrsJ = {2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485};
    public static final int[] customAttrsK = {2130969186};
    public static final int[] customAttrsL = {2130968615, 2130969179, 2130969778, 2130969800, 2130969802, 2130969871};
    public static final int[] customAttrsM = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969114, 2130969123, 2130969750, 2130969786, 2130969884};
    public static final int[] customAttrsN = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16842927, 16843039, 16843040, 16843071, 16843072, 16843089, 16843090, 16843091, 16843092, 16843093, 16843094, 16843095, 16843096, 16843097, 16843098, 16843099, 16843101, 16843103, 16843104, 16843105, 16843106, 16843107, 16843108, 16843117, 16843118, 16843119, 16843120, 16843121, 16843287, 16843288, 16843660, 16843666, 16843667, 16843692, 16843869, 16843958, 16843959, 2130969884};
    public static final int[] customAttrsO = {16842804};
    public static final int[] customAttrsP = {2130969890};
    public static final int[] customAttrsQ = {16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130969442, 2130969445, 2130969797};
    public static final int[] customAttrsR = {2130968683, 2130968684, 2130968861, 2130969177, 2130969637};
    // The arrays below are read by views whose attribute ids are not known. Their ids lie above
    // every other id in this file, so no layout sets them and each reader gets its defaults.
    /** StepSeekBar: 0 active color, 1 inactive color, 2 thumb color, 3 thumb background, 4 thumb radius, 5 bar height. */
    public static final int[] stepSeekBar = {2130970112, 2130970113, 2130970114, 2130970115, 2130970116, 2130970117};
    /** CircleImageView: 0 border color, 1 border width, 2 sides, 3 shape type, 4 solid. */
    public static final int[] circleImageView = {2130970118, 2130970119, 2130970120, 2130970121, 2130970122};
    /** RoundCornerView: 0 showLeft. */
    public static final int[] RoundCornerView = {2130970123};
    /** FluidLayout: 0 gravity. */
    public static final int[] fluidLayoutAttrs = {2130970124};
    /** FluidLayout.LayoutParams: 0 gravity of one child. */
    public static final int[] fluidLayoutParamsAttrs = {2130970125};
    /** TopCornerImageView: 0 corner radius. */
    public static final int[] topCornerImageView = {2130970126};
    /** PwdEdiText: 0 hint, 1 show the password toggle. */
    public static final int[] PwdEdiText = {2130970127, 2130970128};
    /** SplitLineView: 0 tip text. */
    public static final int[] splitLineAttrs = {2130970129};

}
