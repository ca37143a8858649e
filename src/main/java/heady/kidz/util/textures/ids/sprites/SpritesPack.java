/*
 * Declares 64 named integer sprite ids as interface constants, which Java makes implicitly public,
 * static and final, so any class can read them and an implementing class can use them without
 * qualifying the name. The values run from 0 to 63 in steps of one, with no gaps or repeats.
 */
package heady.kidz.util.textures.ids.sprites;

/**
 * Sprite Ids for the textures<br>
*/
public interface SpritesPack {

    /**
     * Numbering starts at zero, and each later constant is exactly one greater than the one above
     * it.
     */
    int BALLA_ID = 0;
    int BALLB_ID = 1;
    int BAZA1_ID = 2;
    int BAZA1_BROKEN_ID = 3;
    int BLOCK1_ID = 4;
    int BLOCK2_ID = 5;
    int BLOCK3_ID = 6;
    int CALAVERA1_ID = 7;
    int CALAVERA2_ID = 8;
    int CALAVERA3_ID = 9;
    int CANDY_ID = 10;
    int CANDYB_ID = 11;
    int CANDYC_ID = 12;
    int CASCANUECES_ID = 13;
    int CEMPAXU_ID = 14;
    int COCHECITO_ID = 15;
    int COCO1_ID = 16;
    /**
     * A broken form takes the id right after its whole counterpart: COCO1 is 16, so COCO1_BROKEN
     * is 17, as BAZA1 and PINATA do too.
     */
    int COCO1_BROKEN_ID = 17;
    int COFRE_ID = 18;
    int COFREICON_ID = 19;
    int CONCHA1_ID = 20;
    int CONCHA2_ID = 21;
    int CONEJOLUNERO_ID = 22;
    int ESFERA1_ID = 23;
    int ESFERA3_ID = 24;
    int ESTRELLITA_ID = 25;
    int GIFT_ID = 26;
    int GIFTICON_ID = 27;
    int GIFTBOXA_ID = 28;
    int GIFTBOXB_ID = 29;
    int GIFTBOXC_ID = 30;
    int GUITARRA_ID = 31;
    int HEALDO_ID = 32;
    int JUMPER_ID = 33;
    int JUMPER2_ID = 34;
    int JUMPER3_ID = 35;
    int JUMPER4_ID = 36;
    int KID1BODY_ID = 37;
    int KID1HEAD_ID = 38;
    int KID2BODY_ID = 39;
    int KID2HEAD_ID = 40;
    int KID3BODY_ID = 41;
    int KID3HEAD_ID = 42;
    int KID4BODY_ID = 43;
    int KID4HEAD_ID = 44;
    int KUSHADOR_ID = 45;
    int MONEDA_ID = 46;
    int MUNECOSICON_ID = 47;
    int MUNEQUITA_ID = 48;
    int MUNEQUITAPLAYA_ID = 49;
    int NUT_ID = 50;
    int NUT_BITS_ID = 51;
    int OSITO_ID = 52;
    int PANDEMUERTO_ID = 53;
    /**
     * This is the highest id, so a sprite appended after it would take 64 to keep the sequence
     * unbroken.
     */
    int PINATA_ID = 54;
    int PINATA_BROKEN_ID = 55;
    int PINATA_BROKENBITS_ID = 56;
    int PIRULINA_ID = 57;
    int PIRULINB_ID = 58;
    int RENO_ID = 59;
    int RETRATO_ID = 60;
    int RETRATOICON_ID = 61;
    int TELESCOPIO_ID = 62;
    int TREE3BLIND_ID = 63;

}
