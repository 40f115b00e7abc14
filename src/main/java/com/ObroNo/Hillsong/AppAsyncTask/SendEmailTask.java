/*
 * Builds a JavaMail session from the SMTP host and port in AppConstants with authentication
 * switched on. It then sends a single plain-text message with the subject and body given to the
 * constructor. onPostExecute is not overridden, so nothing comes back to the UI thread.
 */
package com.ObroNo.Hillsong.AppAsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.ObroNo.Hillsong.UtilityClass.AppConstants;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one mail from SENDER_EMAIL to RECIPEANT_EMAIL by SMTP on a background thread. A failure is
 * only logged: nobody waits for the mail.
 */
public class SendEmailTask extends AsyncTask<Void, Void, Void> {

    String subject;
    String body;

    public SendEmailTask(String subject, String body) {
        this.subject = subject;
        this.body = body;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Properties props = new Properties();
        props.put("mail.smtp.host", AppConstants.SMTP_HOST);
        props.put("mail.smtp.port", Integer.toString(AppConstants.SMTP_PORT));
        props.put("mail.smtp.auth", "true");
        // The session calls this Authenticator for the login that mail.smtp.auth=true asks for,
        // and it answers with SENDER_EMAIL and PASSWORD.
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(AppConstants.SENDER_EMAIL, AppConstants.PASSWORD);
            }
        });
        try {
            Message message = new MimeMessage(session);
            message.setFrom(new InternetAddress(AppConstants.SENDER_EMAIL));
            // InternetAddress.parse accepts a comma-separated list, so RECIPEANT_EMAIL may name
            // more than one address.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(AppConstants.RECIPEANT_EMAIL));
            message.setSubject(subject);
            message.setText(body);
            Transport.send(message);
        } catch (MessagingException e) {
            Log.e("SendEmailTask", "mail not sent", e);
        }
        return null;
    }
}
