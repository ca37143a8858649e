/*
 * Names six int IDs, numbered 0 to 5 in alphabetical order of name.
 */
package heady.kidz.util.textures.ids.backgrounds.stage1;

public interface SetStage1 {
    int CARPINTERO_ID = 0;
    int GLOBOAZUL_ID = 1;
    int GLOBOROJO_ID = 2;
    int GLOBOVERDE_ID = 3;
    int LOWSTAGE1_ID = 4;
    int MOBILESTAGE1_ID = 5;
}
