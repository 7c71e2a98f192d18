package jd.dd.waiter.v2.adapters.chatting.handler;

/**
 * A tap on a group member's avatar: reported as an avatar tap in a single chat is.
 */
public class GroupAvatarClickEvent extends AvatarClickEvent {

    public GroupAvatarClickEvent(IChatItemContext chatContext) {
        super(chatContext);
        TAG = GroupAvatarClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return ChatClickHandler.CLICK_GROUP_AVATAR;
    }
}
