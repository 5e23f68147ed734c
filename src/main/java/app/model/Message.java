package app.model;

import wifi.chat.R;

public class Message {
        public String ip;
        public String name;
        public int color;
        public Object icon;
        public String status;
        public long size;
        public long key;
        /**
         * Set when the object is created. It is refreshed by online UDP packets.
         */
        public long lastSeen = System.currentTimeMillis();

        public Message(String name, int color, long size, String ip, long key, String status) {
            this.ip = ip;
            this.name = name;
            this.color = color;
            // Starts as a drawable resource id. An uploaded photo replaces it with a Drawable.
            this.icon = R.drawable.noname;
            this.status = status;
            this.size = size;
            this.key = key;
        }
    }
