/*
 * Wraps a Context to check device state (network, screen, hour of day), show toasts and snackbars,
 * pull single fields out of date strings, build HTML snippets and error-report text, and list
 * music files from MediaStore. Each date helper parses one fixed pattern and reformats a single
 * field. The current_*_in_string methods format today as yyyy-MM-dd and pass it back through those
 * helpers. Failures are swallowed: a parse error gives null, 0 or -1, and a service error gives
 * false or empty text.
 */
package com.ObroNo.Hillsong.UtilityClass;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.ObroNo.Hillsong.ModelClass.AudioModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AppUtills {

    /**
     * Used by the methods that take no Context argument; isScreenOn, GetUserAccount,
     * GetFullStringWithPackage, GetStorageAudio and CheckReadPermission use the Context passed to
     * them instead.
     */
    Context context;

    public AppUtills(Context context)
    {
        this.context = context;
    }

    /**
     * Gives true only when an active network exists and reports itself connected. Any exception
     * thrown while asking falls through to the default false.
     */
    public boolean isInternetConnection() {

        boolean isConnected = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected())
                isConnected = true;
            else
                isConnected = false;
        } catch (Exception e) {

        }

        return isConnected;
    }


    public void toast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void toastShort(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void snackBar(View view, String message) {

        // The "Ok" action has an empty listener, so it only adds a red button to the snackbar.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction("Ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setActionTextColor(Color.RED).show();

    }


    /**
     * Parses "MM/dd/yyyy HH:mm:ss" and keeps the year, so "03/15/2019 10:20:30" gives "2019".
     * Input without the time part fails to parse and gives null; null input throws, since only
     * ParseException is caught.
     */
    public String getYear_mmddyyyy(String date) {
        String year = null;

        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        Date parsedDate;
        try {
            parsedDate = format.parse(date);
            SimpleDateFormat dayformate = new SimpleDateFormat("yyyy");
            year = dayformate.format(parsedDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return year;
    }

    /**
     * Takes "2019-07-04" and gives "2019". The parser is lenient by default, so "2019-13-01" rolls
     * over to January 2020 and gives "2020".
     */
    public String getYear_yyyy_mm_dd(String date) {
        String year = null;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date parsedDate;
        try {
            parsedDate = format.parse(date);
            SimpleDateFormat dayformate = new SimpleDateFormat("yyyy");
            year = dayformate.format(parsedDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return year;
    }

    /**
     * Gives 2019 for "2019-07-04". A parse failure gives 0, which callers must treat as "no year".
     */
    public int getYear_yyyy_mm_dd_int(String date) {
        int year = 0;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date parsedDate;
        try {
            parsedDate = format.parse(date);
            SimpleDateFormat dayformate = new SimpleDateFormat("yyyy");
            year = Integer.parseInt(dayformate.format(parsedDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return year;
    }


    /**
     * Keeps the two-digit form: "2019-07-04" gives "07", not "7".
     */
    public String getMonth_yyyy_mm_dd(String date) {
        String Month = null;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date parsedDate;
        try {
            parsedDate = format.parse(date);
            SimpleDateFormat dayformate = new SimpleDateFormat("MM");
            Month = dayformate.format(parsedDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return Month;
    }


    /**
     * Gives 1 to 12, so "2019-07-04" gives 7, and a failure gives -1. This differs from
     * current_month, which is zero-based.
     */
    public int getMonth_yyyy_mm_dd_int(String date) {
        int Month = -1;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date parsedDate;
        try {
            parsedDate = format.parse(date);
            SimpleDateFormat dayformate = new SimpleDateFormat("MM");
            Month = Integer.parseInt(dayformate.format(parsedDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return Month;
    }

    /**
     * Gives the zero-padded day: "2019-07-04" gives "04". A failure gives null.
     */
    public String getDate_yyyy_mm_dd(String date) {
        String Date = null;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date parsedDate;
        try {
            parsedDate = format.parse(date);
            SimpleDateFormat dayformate = new SimpleDateFormat("dd");
            Date = dayformate.format(parsedDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return Date;
    }

    /**
     * Gives 4 for "2019-07-04", and -1 when the string does not parse.
     */
    public int getDate_yyyy_mm_dd_int(String date) {
        int day = -1;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date parsedDate;
        try {
            parsedDate = format.parse(date);
            SimpleDateFormat dayformate = new SimpleDateFormat("dd");
            day = Integer.parseInt(dayformate.format(parsedDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day;
    }


    /**
     * On API 20 and later, the screen counts as on if any display is in a state other than
     * STATE_OFF, so dozing or unknown states also count as on. Older versions fall back to
     * PowerManager.isScreenOn.
     */
    public boolean isScreenOn(Context context){
        boolean screenOn = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    screenOn = true;
                }
            }
        } else {

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            screenOn = pm.isScreenOn();
        }
        return screenOn;

    }

    /**
     * Uses local time: true from 10:00 through 22:59, so 09:59 and 23:00 both give false.
     */
    public boolean isWorkingHour(){
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);

        if(timeOfDay >= 10 && timeOfDay < 23)
        {
            return true;
        }else{
            return false;
        }
    }

    public int today_date()
    {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar.MONTH is zero-based: January gives 0 and July gives 6, whereas
     * getMonth_yyyy_mm_dd_int gives 7 for July.
     */
    public int current_month()
    {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH);
    }

    public int current_year()
    {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public String current_date_in_string()
    {
        // Create a calendar object with todays date./
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = mdformat.format(cal.getTime());

        // Formatting today and re-parsing it yields the zero-padded day, e.g. "04" on the 4th,
        // rather than the int that today_date returns.
        return getDate_yyyy_mm_dd(strDate);
    }

    public String current_month_in_string()
    {
        // Create a calendar object with todays date./
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = mdformat.format(cal.getTime());

        // Yields today's month as a 1-based two-digit string, e.g. "07" in July.
        return getMonth_yyyy_mm_dd(strDate);
    }

    public String current_yeear_in_string()
    {
        // Create a calendar object with todays date./
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = mdformat.format(cal.getTime());

        // Yields today's four-digit year as a string through the same format-then-parse round
        // trip.
        return getYear_yyyy_mm_dd(strDate);
    }

    /**
     * Returns HTML markup, not the span built above: ("Oceans", "2013") gives "Oceans " in bold
     * black followed by "2013" in grey. The text needs an HTML-aware renderer to show colours. A
     * null m_name throws at length().
     */
    public String getColoredString(String m_name, String m_disc)
    {
        SpannableStringBuilder ssb = new SpannableStringBuilder(m_name);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
            }
        };

        ssb.setSpan(clickableSpan, 0, m_name.length(), 0);

        String fullstring = "<b><font color=\"#000000\">" + m_name + " </font></b><font color=\"#808080\">" +m_disc+"</font>";

        return fullstring;
    }

    /**
     * Returns HTML with the release date in white, then a big "|" and the name in white at font
     * size 1.
     */
    public String getCalenderString(String m_name, String m_release_date)
    {
       SpannableStringBuilder ssb = new SpannableStringBuilder(m_name);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
            }
        };

        ssb.setSpan(clickableSpan, 0, m_name.length(), 0);

        String fullstring = "<font color=\"#FFFFFF\">"+m_release_date+" </font><font size=1 color=\"#FFFFFF\"> <big> | </big>"+m_name+"</font>";

        return fullstring;
    }


    /**
     * Covers the whole text with a ClickableSpan whose onClick does nothing, and returns that
     * builder. Empty text gives a zero-length span; null text throws.
     */
    public SpannableStringBuilder GetClickablePart(String text){
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
            }
        };

        ssb.setSpan(clickableSpan, 0 , text.length(), 0);

        return ssb;
    }


    /**
     * Appends the name of each "com.google" account followed by a newline. If any step throws, the
     * names appended so far are kept, which may be none, giving an empty builder.
     */
    public StringBuilder GetUserAccount(Context context){
        StringBuilder accounts = new StringBuilder("");
        try {
            AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            Account[] list = am.getAccountsByType("com.google");

            for (int i = 0; i < list.length; i++) {
                accounts.append(list[i].name);
                accounts.append("\n");
            }
        }catch (Exception e){}
        return accounts;
    }


    /**
     * Builds a multi-line report: package, context class, method name, device brand, model and
     * Android release, accounts, then the message. Because each account name already ends in "\n"
     * and another "\n" follows, a blank line appears before "Error:" whenever at least one account
     * is found.
     */
    public StringBuilder GetFullStringWithPackage(Context context,  String method_name, String message)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("Package Name: "+context.getPackageName() + "\n");
        sb.append("Class Name: "+ context.getClass().toString() + "\n");
        sb.append("Method Name: "+method_name + "\n");
        try {
            sb.append("Device Brand: "+Build.BRAND );
            sb.append(" Model: "+Build.MODEL);
            sb.append( " Sdk: "+Build.VERSION.RELEASE + "\n" );
        }catch (Exception e){e.printStackTrace();}

        sb.append("User Account: "+ GetUserAccount(context) + "\n");
        sb.append("Error: "+message);

        return sb;
    }


    /**
     * Builds the same report without the "Method Name" line.
     */
    public StringBuilder GetFullStringWithPackage(Context context, String message)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("Package Name: "+context.getPackageName() + "\n");
        sb.append("Class Name: "+ context.getClass().toString() + "\n");
        try {
            sb.append("Device Brand: "+Build.BRAND );
            sb.append(" Model: "+Build.MODEL);
            sb.append( " Sdk: "+Build.VERSION.RELEASE + "\n" );
        }catch (Exception e){e.printStackTrace();}

        sb.append("User Account: "+ GetUserAccount(context) + "\n");
        sb.append("Error: "+message);

        return sb;
    }


    /**
     * Queries external audio rows flagged as music, sorted by title in locale order. Each row
     * becomes an AudioModel holding the display name and file path. A null cursor gives an empty
     * list, and the cursor is closed after the last row.
     */
    public ArrayList<AudioModel> GetStorageAudio(Context context) {
        ArrayList<AudioModel> arrayList = new ArrayList<>();

        Uri audioUri= MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Every column is fetched. Both DATA and DISPLAY_NAME must be present for the lookups
        // below.
        String[] STAR = {"*"};

        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";

        Cursor c = context.getContentResolver().query(audioUri, STAR, selection, null, MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC");
        if (c != null) {
            while (c.moveToNext()) {
                AudioModel model = new AudioModel();
                String Path = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA));
                String MusicName = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));

                model.setAudioTitle(MusicName);
                model.setAudioPath(Path);

                Log.d("#######",Path);
                arrayList.add(model);
            }
            c.close();
        }
        return arrayList;
    }


    /**
     * True only when READ_EXTERNAL_STORAGE is granted, which is the access GetStorageAudio needs
     * for external media.
     */
    public boolean CheckReadPermission(Context context) {
        boolean permission = false;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

           permission = true;

        }

        return permission;
    }



 /**
  * Static, case-sensitive substring test: "song.MP3" gives false and "a.mp3.txt" gives true. A
  * null path throws.
  */
 public static boolean isAudio(String path) {
     return path.contains(".mp3");
    }

}
