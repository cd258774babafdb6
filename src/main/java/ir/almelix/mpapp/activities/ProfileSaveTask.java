/*
 * Holds a SaveListener. run passes the owner's user id and the listener's profile fields to
 * onlineDAO.p, together with a ProfileSaveCallback built on this task.
 */
package ir.almelix.mpapp.activities;

/**
 * Sends the values that a SaveListener read (User/user_info_update); ProfileSaveCallback handles
 * the answer.
 */
public final class ProfileSaveTask {
    public final EditProfileActivity.SaveListener parent;

    public ProfileSaveTask(EditProfileActivity.SaveListener parent) {
        this.parent = parent;
    }

    public void run() {
        EditProfileActivity owner = parent.owner;
        owner.onlineDAO.p(owner.offlineDAO.getUserId(), parent.name, parent.province, parent.city, parent.melliCode,
                parent.address, parent.postalCode, parent.creditCardNumber, new ProfileSaveCallback(this));
    }
}
