// Stand-in for the app's backend: the account requests (login, register, active sessions).
package backend;

import com.google.gson.JsonArray;

import java.util.regex.Pattern;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.User;

final class AccountHandlers {

    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{10,14}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");

    private final Backend b;

    private AccountHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        AccountHandlers h = new AccountHandlers(b);
        b.on("User/login", h::login);
        b.on("User/register", h::signUp);
        b.on("User/get_active_sessions", h::sessions);
    }

    /** Answers the user id (raw), like check_otp; 26900 with the sessions when the device limit is reached. */
    Object login(Call c) throws Fail {
        User user;
        synchronized (b) {
            user = b.userByIdentity(c.p("identity"));
        }
        if (user == null || !user.password.equals(c.p("password"))) {
            throw new Fail(401, 26401, "نام کاربری یا رمز عبور اشتباه است", "wrong identity or password");
        }
        openSession(c, user);
        return user.id;
    }

    Object signUp(Call c) throws Fail {
        String phone = c.p("phone"), email = c.p("email");
        if (c.p("name").isEmpty() || c.p("password").isEmpty() || (phone.isEmpty() && email.isEmpty())) {
            throw new Fail(400, 26400, "همه موارد را وارد کنید", "fill in all fields");
        }
        if ((!phone.isEmpty() && !PHONE.matcher(phone).matches()) || (!email.isEmpty() && !EMAIL.matcher(email).matches())) {
            throw new Fail(400, 26400, "شماره یا ایمیل نامعتبر است", "invalid phone or email");
        }
        if (c.p("password").length() < 6) {
            throw new Fail(400, 26400, "رمز عبور باید دست کم ۶ حرف باشد", "password must have at least 6 characters");
        }
        String id;
        synchronized (b) {
            String username = c.p("username");
            if (b.userByIdentity(phone.isEmpty() ? email : phone) != null
                    || (!username.isEmpty() && b.userByIdentity(username) != null)) {
                throw new Fail(409, 26409, "این کاربر قبلا ثبت نام کرده است", "user already exists");
            }
            User inviter = null;
            for (User u : b.users.values()) {
                if (!c.p("referral_code").isEmpty() && u.inviteCode.equalsIgnoreCase(c.p("referral_code"))) {
                    inviter = u;
                }
            }
            if (!c.p("referral_code").isEmpty() && inviter == null) {
                throw new Fail(400, 26400, "کد معرف نامعتبر است", "unknown referral code");
            }
            id = b.addUser(c.p("name"), phone, email, c.p("password"));
            User user = b.user(id);
            if (!username.isEmpty()) {
                user.username = username;
            }
            if (inviter != null) {
                user.invitedBy = inviter.id;
            }
            openSession(c, user);
        }
        return Backend.ok("ثبت نام انجام شد", "signed up", id);
    }

    Object sessions(Call c) throws Fail {
        User user = c.user("id");
        JsonArray list = new JsonArray();
        synchronized (b) {
            b.sessionsOf(user.id).forEach(list::add);
        }
        return list;
    }

    private void openSession(Call c, User user) throws Fail {
        synchronized (b) {
            if (!b.openSession(user.id, c.p("device_id"), c.p("device_name"))) {
                JsonArray list = new JsonArray();
                b.sessionsOf(user.id).forEach(list::add);
                throw new Fail(409, 26900, "تعداد دستگاه‌های فعال به حد مجاز رسیده است", "too many active devices",
                        list.toString(), user.id);
            }
        }
    }
}
