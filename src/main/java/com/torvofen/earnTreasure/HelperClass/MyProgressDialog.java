/*
 * Builds a progress dialog entirely in code: an untitled, non-cancelable Dialog with a transparent
 * background, holding a centered spinner and white message text in a RelativeLayout. The
 * constructor creates the one Dialog that show, dismiss and the setters all work on, so each
 * wrapper instance maps to a single window. Cancel behaviour, spinner tint and message can be
 * changed after construction.
 */
package com.torvofen.earnTreasure.HelperClass;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MyProgressDialog {
    Dialog dialog;
    private ProgressBar progressBar;
    private TextView textView;

    public MyProgressDialog(Context context, String message){
        dialog = new Dialog(context);
        // Requested before setContentView below, since Android refuses feature requests after
        // content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses do not close it by default; setCancelable can change this.
        dialog.setCancelable(false);

        RelativeLayout relativeLayout  = new RelativeLayout(context);

        RelativeLayout.LayoutParams fullScreenParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        relativeLayout.setLayoutParams(fullScreenParams);

        progressBar =  new ProgressBar(context);
        textView = new TextView(context);

        // Concatenating with "" makes a null message show as the text "null" instead of failing.
        textView.setText(""+message);
        textView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams progressBarParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);


        RelativeLayout.LayoutParams messageParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The message is centered horizontally only, so it sits 50 pixels from the top of the
        // layout while the spinner is centered in both directions.
        messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageParams.setMargins(0,50,0,0);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;


        progressBar.setLayoutParams(progressBarParams);
        relativeLayout.addView(progressBar);
        relativeLayout.addView(textView,messageParams);

        // Sets the whole RelativeLayout as the window content at full size.
        dialog.getWindow().setContentView(relativeLayout,fullScreenParams);

        // The transparent background leaves only the spinner and text visible over the screen
        // behind.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(){
        // Shows only when not already showing, so repeated calls do nothing.
        if(!dialog.isShowing() && dialog!=null) {
            dialog.show();
        }
    }

    public void dismiss(){
        // Dismisses only while showing, so calling it on a hidden dialog does nothing.
        if(dialog.isShowing() && dialog!=null) {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
    }

    public void setCanceledOnTouchOutside(boolean cancel){
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setColor(int color){
        // MULTIPLY blends the spinner's own colors with the given color instead of replacing them.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    public void setMessage(String message){
        textView.setText(message);
    }
}
