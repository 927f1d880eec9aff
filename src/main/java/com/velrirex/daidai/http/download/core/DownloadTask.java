/*
 * Holds the settings of one download (context, title, description, url, whether to show a
 * notification), filled in step by step on the nested builder. build() copies every builder field
 * into a task whose fields are final and package-private, so code in this package reads them
 * directly.
 */
package com.velrirex.daidai.http.download.core;

import android.content.Context;

public class DownloadTask {

    final Context context;
    final String title;
    final String description;
    final String url;
    final boolean showNotification;

    private DownloadTask(DownloadTaskBuilder builder) {
        context = builder.context;
        title = builder.title;
        description = builder.description;
        url = builder.url;
        showNotification = builder.showNotification;
    }

    public static class DownloadTaskBuilder {
        private final Context context;
        private String title;
        private String description;
        private String url;
        private boolean showNotification;

        public DownloadTaskBuilder(Context context) {
            // The builder keeps the application context, not the one passed in, so a task does not
            // hold on to an Activity. A null context throws NullPointerException here.
            this.context = context.getApplicationContext();
        }

        public DownloadTaskBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DownloadTaskBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public DownloadTaskBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadTaskBuilder setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        /**
         * Nothing is checked: unset strings stay null and showNotification stays false.
         */
        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
