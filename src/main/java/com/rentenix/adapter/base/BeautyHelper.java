package com.rentenix.adapter.base;

/**
 * Static palettes for the beauty tools; every entry has alpha 0xFF, so each colour is opaque.
 */
public class BeautyHelper {

    // Hair colours: black-brown, dark brown, chestnut, auburn, copper, golden blonde, ash blonde,
    // burgundy, violet, blue.
    public static int[] colorPaletteHairColor = {
            0xFF2B1B10, 0xFF4E2A14, 0xFF7B4A24, 0xFF8E3B1E, 0xFFB5652B,
            0xFFD9B266, 0xFFC8BFA0, 0xFF7A1F3D, 0xFF6A3FA0, 0xFF2F5FA8
    };
}
