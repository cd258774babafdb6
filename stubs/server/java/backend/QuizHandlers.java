// Stand-in for the app's backend: the quiz requests (see Backend). A quiz's answer key and a
// user's saved answers travel AES-encrypted with the key the native stand-in shares; the data
// file keeps the key plain. Saved attempts and descriptive answers go into the data under
// "quiz_attempts" and "quiz_desc_answers"; a post's quiz dependency is worked out from those
// attempts for the user who asks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.User;

import jniencrypt.JNIEncrypt;

final class QuizHandlers {
    private final Backend b;

    private QuizHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        QuizHandlers h = new QuizHandlers(b);
        b.on("Quiz/get_quiz", h::getQuiz);
        b.on("Quiz/get_quiz_items", h::getItems);
        b.on("Quiz/save_user_answer", h::saveAnswer);
        b.on("Quiz/save_descriptive_answer", h::saveDescriptive);
    }

    /** data = the quiz without its questions (key encrypted), data2 = the user's attempts. */
    Object getQuiz(Call c) throws Fail {
        synchronized (b) {
            JsonObject found = quiz(c);
            JsonArray attempts = attempts(found.get("id").getAsInt(), c.p("user_id"));
            String last = attempts.size() == 0 ? "" : attempts.get(0).getAsJsonObject().get("user_answer_key").getAsString();
            JsonObject quiz = view(found, last);
            JsonObject answer = Backend.ok("آزمون", "quiz", quiz.toString());
            answer.addProperty("data2", attempts.toString());
            return answer;
        }
    }

    /** data = the questions; in a descriptive quiz each carries the answers the user sent. */
    Object getItems(Call c) throws Fail {
        synchronized (b) {
            JsonObject quiz = quiz(c);
            JsonArray questions = quiz.getAsJsonArray("questions").deepCopy();
            for (JsonElement e : questions) {
                JsonObject q = e.getAsJsonObject();
                JsonArray mine = new JsonArray();
                for (JsonElement a : list("quiz_desc_answers")) {
                    JsonObject o = a.getAsJsonObject();
                    if (o.get("quiz_id").getAsInt() == quiz.get("id").getAsInt() && o.get("q_num").getAsInt() == q.get("q_num").getAsInt()
                            && o.get("user_id").getAsString().equals(c.p("user_id"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("answer_text", o.get("answer_text").getAsString());
                        item.addProperty("answer_image", "");
                        mine.add(item);
                    }
                }
                q.add("desc_answers", mine);
            }
            return Backend.ok("سوالات آزمون", "quiz questions", questions.toString());
        }
    }

    /** Saves an attempt: the encrypted answers must decrypt to a JSON array of answers. */
    Object saveAnswer(Call c) throws Fail {
        synchronized (b) {
            User user = c.user("user_id");
            JsonObject quiz = quiz(c);
            String key = c.p("user_answer_key");
            try {
                JsonParser.parseString(JNIEncrypt.aesDecode(null, null, key)).getAsJsonArray();
            } catch (Exception e) {
                throw new Fail(400, 26400, "پاسخ‌ها نامعتبر است", "invalid answers");
            }
            JsonObject attempt = new JsonObject();
            attempt.addProperty("id", b.newId());
            attempt.addProperty("quiz_id", quiz.get("id").getAsInt());
            attempt.addProperty("user_id", Integer.parseInt(user.id));
            attempt.addProperty("user", user.id);
            attempt.addProperty("user_answer_key", key);
            attempt.addProperty("quiz_start_time", c.p("quiz_start_time"));
            attempt.addProperty("quiz_end_time", c.p("quiz_end_time").isEmpty() ? Backend.now() : c.p("quiz_end_time"));
            list("quiz_attempts").add(attempt);
            b.log("quiz " + quiz.get("id") + " answered by " + user.id);
            return Backend.ok("پاسخ‌ها ثبت شد", "answers saved", attempts(quiz.get("id").getAsInt(), user.id).toString());
        }
    }

    Object saveDescriptive(Call c) throws Fail {
        synchronized (b) {
            User user = c.user("user_id");
            JsonObject quiz = quiz(c);
            int qNum = c.num("q_num");
            String text = c.p("answer_text");
            boolean known = false;
            for (JsonElement e : quiz.getAsJsonArray("questions")) {
                known |= e.getAsJsonObject().get("q_num").getAsInt() == qNum;
            }
            if (!known || text.isEmpty()) {
                throw new Fail(400, 26400, "پاسخ نامعتبر است", "no such question or empty answer");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("quiz_id", quiz.get("id").getAsInt());
            answer.addProperty("q_num", qNum);
            answer.addProperty("user_id", user.id);
            answer.addProperty("answer_text", text);
            answer.addProperty("date", Backend.now());
            list("quiz_desc_answers").add(answer);
            return Backend.ok("پاسخ شما ثبت شد", "answer saved", "");
        }
    }

    /** The quiz as the app parses it: no questions, the key encrypted, the given user answers. */
    static JsonObject view(JsonObject found, String userAnswer) {
        JsonObject quiz = found.deepCopy();
        quiz.remove("questions");
        quiz.addProperty("quiz_key", Backend.encrypt(quiz.get("quiz_key").toString()));
        quiz.addProperty("quiz_user_answer", userAnswer);
        quiz.addProperty("custom_grade", quiz.get("custom_grade").isJsonPrimitive() ? quiz.get("custom_grade").getAsString() : quiz.get("custom_grade").toString());
        return quiz;
    }

    /**
     * A post's quiz dependency for the user who asks (depend_on_quiz on, depended_quiz_id the
     * quiz): is_depended_quiz_passed tells the app where the answers are, and with
     * "server_have_answer" the quiz carries the user's best attempt, which the app grades against
     * min_percent_to_pass.
     */
    static void dependency(Backend b, JsonObject view, String userId) {
        if (!view.has("depend_on_quiz") || view.get("depend_on_quiz").getAsInt() == 0) {
            view.addProperty("is_depended_quiz_passed", "quiz_is_independent");
            view.add("depended_quiz_data", JsonNull.INSTANCE);
            return;
        }
        QuizHandlers h = new QuizHandlers(b);
        int quizId = view.has("depended_quiz_id") ? view.get("depended_quiz_id").getAsInt() : 0;
        JsonObject quiz = null;
        for (JsonElement e : b.data().getAsJsonArray("quizzes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == quizId) {
                quiz = e.getAsJsonObject();
            }
        }
        String status;
        String best = "";
        if (quiz == null) {
            status = "wrong_depended_quiz_id";
        } else if (quiz.get("save_result_on_server").getAsInt() != 1) {
            status = "server_does_not_save_answers";
        } else if (b.users.get(userId) == null || b.sessionsOf(userId).isEmpty()) {
            status = "server_have_answer_but_user_is_not_loggedin";
        } else {
            int bestPercent = -1;
            for (JsonElement a : h.attempts(quizId, userId)) {
                String key = a.getAsJsonObject().get("user_answer_key").getAsString();
                int percent = percent(quiz, key);
                if (percent > bestPercent) {
                    bestPercent = percent;
                    best = key;
                }
            }
            status = bestPercent < 0 ? "server_have_answer_but_no_user_answer_found" : "server_have_answer";
        }
        view.addProperty("is_depended_quiz_passed", status);
        view.add("depended_quiz_data", quiz == null ? JsonNull.INSTANCE : view(quiz, best));
    }

    /** An attempt's percentage by the app's rule: right answers less wrong / negative_mark. */
    static int percent(JsonObject quiz, String userAnswerKey) {
        JsonArray given;
        try {
            given = JsonParser.parseString(JNIEncrypt.aesDecode(null, null, userAnswerKey)).getAsJsonArray();
        } catch (Exception e) {
            return 0;
        }
        JsonArray key = quiz.getAsJsonArray("quiz_key");
        int right = 0;
        int wrong = 0;
        for (JsonElement k : key) {
            for (JsonElement g : given) {
                int answer = g.getAsJsonObject().get("a_num").getAsInt();
                if (g.getAsJsonObject().get("q_num").getAsInt() == k.getAsJsonObject().get("q_num").getAsInt() && answer != 0) {
                    if (answer == k.getAsJsonObject().get("a_num").getAsInt()) {
                        right++;
                    } else {
                        wrong++;
                    }
                }
            }
        }
        int negative = quiz.get("negative_mark").getAsInt();
        double score = right - (negative > 0 ? (double) wrong / negative : 0);
        return key.size() == 0 ? 0 : (int) Math.round(score * 100.0 / key.size());
    }

    JsonObject quiz(Call c) throws Fail {
        int id = c.num("quiz_id");
        for (JsonElement e : b.data().getAsJsonArray("quizzes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, 26404, "آزمون یافت نشد", "no such quiz");
    }

    /** The user's attempts at the quiz, newest first, as the app's UserAnswersItem list. */
    JsonArray attempts(int quizId, String userId) {
        JsonArray out = new JsonArray();
        JsonArray all = list("quiz_attempts");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject a = all.get(i).getAsJsonObject();
            if (a.get("quiz_id").getAsInt() == quizId && a.get("user").getAsString().equals(userId)) {
                JsonObject item = a.deepCopy();
                item.remove("user");
                out.add(item);
            }
        }
        return out;
    }

    JsonArray list(String name) {
        if (!b.data().has(name)) {
            b.data().add(name, new JsonArray());
        }
        return b.data().getAsJsonArray(name);
    }
}
