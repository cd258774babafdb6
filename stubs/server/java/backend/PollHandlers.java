// Stand-in for the app's backend: votes in the polls of data.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import backend.Backend.Call;
import backend.Backend.Fail;

final class PollHandlers {

    private final Backend b;
    /** "poll id/voter" of every vote taken; a voter is a user id, or a device id for a guest. */
    private final Set<String> voted = new HashSet<>();

    private PollHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        PollHandlers h = new PollHandlers(b);
        b.on("Poll/vote", h::vote);
    }

    /** One vote per voter and poll for an option of that poll; the answer is the poll after it. */
    Object vote(Call c) throws Fail {
        JsonObject poll = null;
        for (JsonElement e : b.data().getAsJsonArray("polls")) {
            if (e.getAsJsonObject().get("id").getAsInt() == c.num("id")) {
                poll = e.getAsJsonObject();
            }
        }
        if (poll == null) {
            throw new Fail(404, 26404, "نظرسنجی یافت نشد", "no such poll");
        }
        JsonObject option = null;
        for (JsonElement e : poll.getAsJsonArray("options")) {
            if (e.getAsJsonObject().get("id").getAsInt() == c.num("option_id")) {
                option = e.getAsJsonObject();
            }
        }
        if (option == null) {
            throw new Fail(400, 26400, "گزینه نامعتبر است", "no such option");
        }
        String voter = c.p("user_id").isEmpty() ? c.p("device_id") : c.user("user_id").id;
        if (voter.isEmpty()) {
            throw new Fail(400, 26400, "رأی‌دهنده نامشخص است", "no user or device");
        }
        if (!voted.add(poll.get("id").getAsInt() + "/" + voter)) {
            throw new Fail(409, 26409, "قبلا رأی داده‌اید", "already voted");
        }
        option.addProperty("votes", option.get("votes").getAsInt() + 1);
        return poll;
    }
}
