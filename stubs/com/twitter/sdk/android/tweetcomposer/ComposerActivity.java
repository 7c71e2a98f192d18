// Stand-in for the Twitter kit's ComposerActivity: the screen where a tweet of a text and an image is written; it
// shows them. Its Tweet button can't post (that needs Twitter's servers), so the upload fails; its Cancel button
// cancels. Either outcome goes to the app as the kit sends it: a broadcast to the app's own package.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerActivity extends Activity {

    static final String EXTRA_TEXT = "EXTRA_TEXT";
    static final String EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI";
    static final String EXTRA_USER_TOKEN = "EXTRA_USER_TOKEN";
    static final String UPLOAD_FAILURE = "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE";
    static final String TWEET_COMPOSE_CANCEL = "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        layout.addView(text);
        Uri image = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        if (image != null) {
            ImageView imageView = new ImageView(this);
            imageView.setImageURI(image);
            layout.addView(imageView);
        }
        layout.addView(button("Tweet", UPLOAD_FAILURE));
        layout.addView(button("Cancel", TWEET_COMPOSE_CANCEL));
        setContentView(layout);
    }

    /** A button that sends the outcome action to the app and closes the composer. */
    private Button button(String text, String action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> {
            sendBroadcast(new Intent(action).setPackage(getPackageName()));
            finish();
        });
        return button;
    }

    public static class Builder {

        private final Context context;
        private TwitterSession session;
        private Uri imageUri;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder session(TwitterSession session) {
            this.session = session;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Intent createIntent() {
            if (session == null) {
                throw new IllegalStateException("TwitterSession must not be null");
            }
            return new Intent(context, ComposerActivity.class).putExtra(EXTRA_TEXT, text)
                    .putExtra(EXTRA_IMAGE_URI, imageUri).putExtra(EXTRA_USER_TOKEN, session.getToken());
        }
    }
}
