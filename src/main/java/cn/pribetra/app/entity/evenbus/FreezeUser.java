/*
 * Event naming the frozen user's id; MainActivity shows that id in a toast.
 */
package cn.pribetra.app.entity.evenbus;

public class FreezeUser {
    private final long userId;

    public FreezeUser(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
