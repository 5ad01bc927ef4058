package com.valsaro.pr.mytmobile.test;

import android.webkit.WebView;

import androidx.annotation.NonNull;

/*
 * The WebTestContent class is used for the purpose of testing additional link support without creating an explicit HTML page.
 *
 * How to use:
 *  1. Open a WebView
 *  2. Import com.valsaro.pr.mytmobile.test.WebTestContent;
 *  3. Call this method: WebTestContent.loadTestWebPage(webView);
 */

public final class WebTestContent {

    public static String buildLink(String href, String title) {
       return String.format("<a href=\"%s\">%s</a><br><br>", href, title);
    }

    public static String buildTestPage() {
        final StringBuilder content = new StringBuilder();
        content.append("<html><body>");
        content.append("Telecommunication links:<br><br>");
        content.append(buildLink("tel:5553335678", "Tel"));
        content.append(buildLink("sms:5551115678", "SMS"));
        // The space in the SMS body is already percent-encoded as %20, because buildLink places
        // the href into the page verbatim.
        content.append(buildLink("sms:5552225678?body=Hello%20World", "SMS with body"));
        content.append(buildLink("mailto:someone@mail.example", "MailTo"));
        content.append("<br><br>Deeplinks:<br><br>");
        // Written out by hand, but identical to what buildLink would produce for this href and
        // title.
        content.append("<a href=\"tmoapp://contactUsPage_cta\">Test link</a><br><br>");
        content.append(buildLink("tmoapp://chrome_more", "More tab"));
        content.append(buildLink("tmoapp://chrome_home", "Home"));
        content.append(buildLink("tmoapp://chrome_shop", "Shop"));
        content.append(buildLink("tmoapp://chrome_account", "Account"));
        content.append(buildLink("tmoapp://chrome_bill", "Bill"));
        content.append(buildLink("tmoapp://chrome_more/contactUsPage_cta", "Contact us"));
        content.append(buildLink("tmoapp://chrome_account/usagePage_cta", "Usage"));
        content.append("</body></html>");
        return content.toString();
    }

    public static void loadTestWebPage(@NonNull WebView webView) {
        webView.loadData(buildTestPage(), "text/html", "UTF-16");
    }
}
