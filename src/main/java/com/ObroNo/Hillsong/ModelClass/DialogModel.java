package com.ObroNo.Hillsong.ModelClass;

/**
 * One dialogue of a movie, as the dialogues service sends it and TBL_DIALOGUES stores it. The
 * fields are assigned directly.
 */
public class DialogModel {
    public int Dia_Id;
    public int MovieId;
    public String MovieName;
    public String MovieType;
    public String Dia_Hindi;
    public String Dia_English;
    public String Star;
    public String Category;

    public String getMovieName() {
        return MovieName;
    }

    public String getDia_Hindi() {
        return Dia_Hindi;
    }

    public String getDia_English() {
        return Dia_English;
    }

    public String getStar() {
        return Star;
    }

    public String getCategory() {
        return Category;
    }
}
