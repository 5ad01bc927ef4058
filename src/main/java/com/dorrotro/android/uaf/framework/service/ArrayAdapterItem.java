/*
 * Fills list rows for authenticator choices, each showing the choice's icon, decoded from a base64
 * PNG data URI, with its title and description. Rows are inflated from the layout id given to the
 * constructor and reused when the list passes one back.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.mfac.uaf.R;

import java.util.ArrayList;

public class ArrayAdapterItem extends ArrayAdapter<SelectAuthenticatorActivity.Choice> {

    /**
     * The same list given to the superclass, read by position in getView.
     */
    public final ArrayList choices;
    public final Context context;
    public final int layoutResId;

    public ArrayAdapterItem(Context context, int textViewResourceId,
                            ArrayList<SelectAuthenticatorActivity.Choice> objects) {
        super(context, textViewResourceId, objects);
        this.layoutResId=textViewResourceId;
        this.context = context;
        this.choices = objects;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        View rowView = convertView;
        if (rowView == null) {

            // Requires the context to be an Activity, since the inflater comes from it.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            rowView = inflater.inflate(layoutResId, parent, false);

        }

        SelectAuthenticatorActivity.Choice c;
        c = (SelectAuthenticatorActivity.Choice) choices.get(position);
        ImageView imageView = (ImageView)rowView.findViewById(R.id.item_icon);
        // Drops the first 22 characters, the length of the data URI prefix, whether or not the
        // icon starts with it; invalid base64 makes Base64.decode throw IllegalArgumentException.
        byte[] decodedString = Base64.decode(c.getIcon().substring("data:image/png;base64,".length()), Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, which leaves the view
        // without a bitmap.
        Bitmap image = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        imageView.setImageBitmap(image);
        ((TextView)rowView.findViewById(R.id.item_title)).setText(c.getTitle());
        ((TextView)rowView.findViewById(R.id.item_description)).setText(c.getDescription());

        return rowView;
    }
}
