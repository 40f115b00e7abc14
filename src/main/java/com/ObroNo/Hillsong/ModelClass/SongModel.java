/*
 * Carries one song's text fields and two integer ids, and is Parcelable so a SongModel can travel
 * in an Intent bundle, as SongListAdapter does when opening the lyrics screen. The getters and
 * setters are plain accessors, while the parcel code reads and writes the public fields directly.
 * writeToParcel and CREATOR must handle the eleven fields in the same order and types, because a
 * Parcel stores no field names.
 */
package com.ObroNo.Hillsong.ModelClass;

import android.os.Parcel;
import android.os.Parcelable;

public class SongModel implements Parcelable{
    public String SongName;
    public String Lyrics;
    public String Release_date;
    public String Artist;
    public int SId;
    public int MId;
    public String Modified_date;
    public String Update_date;
    public String Song_modify_date;
    public String Actors;
    public String Movie_name;

    public SongModel() {
    }

    public String getLyrics() {
        return Lyrics;
    }

    public void setLyrics(String lyrics) {
        Lyrics = lyrics;
    }

    public String getSongName() {
        return SongName;
    }

    public void setSongName(String songName) {
        SongName = songName;
    }

    public String getRelease_date() {
        return Release_date;
    }

    public void setRelease_date(String release_date) {
        Release_date = release_date;
    }

    public String getArtist() {
        return Artist;
    }

    public void setArtist(String artist) {
        Artist = artist;
    }

    public int getSId() {
        return SId;
    }

    public void setSId(int SId) {
        this.SId = SId;
    }

    public int getMId() {
        return MId;
    }

    public void setMId(int MId) {
        this.MId = MId;
    }

    public String getModified_date() {
        return Modified_date;
    }

    public void setModified_date(String modified_date) {
        Modified_date = modified_date;
    }

    public String getUpdate_date() {
        return Update_date;
    }

    public void setUpdate_date(String update_date) {
        Update_date = update_date;
    }

    public String getSong_modify_date() {
        return Song_modify_date;
    }

    public void setSong_modify_date(String song_modify_date) {
        Song_modify_date = song_modify_date;
    }

    public String getMovie_name() {
        return Movie_name;
    }

    public void setMovie_name(String movie_name) {
        Movie_name = movie_name;
    }

    public String getActors() {
        return Actors;
    }

    public void setActors(String actors) {
        Actors = actors;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: four strings, two ints, then five strings. A new field
        // must go at the same position in createFromParcel, or every later field reads shifted
        // data. Null strings survive the round trip through writeString and readString.
        dest.writeString(SongName);
        dest.writeString(Lyrics);
        dest.writeString(Release_date);
        dest.writeString(Artist);
        dest.writeInt(SId);
        dest.writeInt(MId);
        dest.writeString(Modified_date);
        dest.writeString(Update_date);
        dest.writeString(Song_modify_date);
        dest.writeString(Actors);
        dest.writeString(Movie_name);
    }
    public static final Parcelable.Creator<SongModel> CREATOR
            = new Parcelable.Creator<SongModel>() {
        @Override
        public SongModel createFromParcel(Parcel in) {
            // Rebuilds through the no-argument constructor and assigns fields in writeToParcel's
            // order; for example, SId is the fifth value read because it is the fifth written.
            SongModel song = new SongModel();
            song.SongName = in.readString();
            song.Lyrics = in.readString();
            song.Release_date = in.readString();
            song.Artist = in.readString();
            song.SId = in.readInt();
            song.MId = in.readInt();
            song.Modified_date = in.readString();
            song.Update_date = in.readString();
            song.Song_modify_date = in.readString();
            song.Actors = in.readString();
            song.Movie_name = in.readString();
            return song;
        }

        @Override
        public SongModel[] newArray(int size) {
            // Returns an array of nulls, sized for the platform to fill.
            return new SongModel[size];
        }
    };

}
