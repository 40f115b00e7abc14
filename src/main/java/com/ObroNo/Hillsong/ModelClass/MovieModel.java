/*
 * Holds one movie's catalogue fields as public strings plus an int id, with getters for some of
 * them. To parcel a movie, writeToParcel writes all sixteen fields in declaration order. CREATOR
 * reads them back in that same order into a fresh instance made with the no-argument constructor.
 */
package com.ObroNo.Hillsong.ModelClass;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable, like SongModel, so a movie travels in the "MovieList" extra to SongListActivity and
 * InfoActivity.
 */
public class MovieModel implements Parcelable {
    public int MovieId;
    public String MovieName;
    public String Release_date;
    public String Actors_Actresses;
    public String Update_date;
    public String Modified_date;
    public String Description;
    public String Diector;
    public String Language;
    public String Country;
    public String Awards;
    public String Writer;
    public String Rated;
    public String Runtime;
    public String Genre;
    public String Metascore;

    /**
     * CREATOR needs this constructor, because it fills the fields one by one after construction.
     */
    public MovieModel() {
    }

    public int getMovieId() {
        return MovieId;
    }

    public String getMovieName() {
        return MovieName;
    }

    public String getRelease_date() {
        return Release_date;
    }

    public String getActors_Actresses() {
        return Actors_Actresses;
    }

    public String getUpdate_date() {
        return Update_date;
    }

    public String getModified_date() {
        return Modified_date;
    }

    public String getMetascore() {
        return Metascore;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in createFromParcel must match this write order.
        dest.writeInt(MovieId);
        // writeString accepts null and readString returns it, so fields the service left unset
        // come through the parcel as null.
        dest.writeString(MovieName);
        dest.writeString(Release_date);
        dest.writeString(Actors_Actresses);
        dest.writeString(Update_date);
        dest.writeString(Modified_date);
        dest.writeString(Description);
        dest.writeString(Diector);
        dest.writeString(Language);
        dest.writeString(Country);
        dest.writeString(Awards);
        dest.writeString(Writer);
        dest.writeString(Rated);
        dest.writeString(Runtime);
        dest.writeString(Genre);
        dest.writeString(Metascore);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the model from an Intent
     * extra; without it the extra cannot be read.
     */
    public static final Parcelable.Creator<MovieModel> CREATOR
            = new Parcelable.Creator<MovieModel>() {
        @Override
        public MovieModel createFromParcel(Parcel in) {
            MovieModel movie = new MovieModel();
            // Fifteen of the sixteen values are strings, so a read out of order fails silently:
            // text shifts into the wrong field and nothing is thrown.
            movie.MovieId = in.readInt();
            movie.MovieName = in.readString();
            movie.Release_date = in.readString();
            movie.Actors_Actresses = in.readString();
            movie.Update_date = in.readString();
            movie.Modified_date = in.readString();
            movie.Description = in.readString();
            movie.Diector = in.readString();
            movie.Language = in.readString();
            movie.Country = in.readString();
            movie.Awards = in.readString();
            movie.Writer = in.readString();
            movie.Rated = in.readString();
            movie.Runtime = in.readString();
            movie.Genre = in.readString();
            movie.Metascore = in.readString();
            return movie;
        }

        @Override
        public MovieModel[] newArray(int size) {
            return new MovieModel[size];
        }
    };
}
