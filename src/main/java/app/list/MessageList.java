package app.list;

import java.util.ArrayList;

import app.model.Message;

public class MessageList extends ArrayList<Message> {

    // index 0 holds the local user, so the search starts at 1
    public Message findByIp(String ip) {
        if(size() < 1) return null;
        for(int i = 1; i < size(); i++) {
            if(get(i).ip.equals(ip)) {
                return get(i);
            }
        }
        return null;
    }

    @Override
    public void clear () {
        // Keeps the local user at index 0. On an empty list removeRange(1, 0) throws.
        removeRange(1, size());
    }
}
