/*
 * Registers the UI's down-packet processors with the IM core's Dispatcher. The only entry point is
 * the static registerAll, which builds one new instance of each processor and adds it.
 * Registration does no filtering of its own.
 */
package jd.dd.waiter.processor;

import jd.dd.network.tcp.Dispatcher;
import jd.dd.waiter.processor.business.GetGroupHistoryProcessor;
import jd.dd.waiter.processor.business.GetLablesMessageProcessor;
import jd.dd.waiter.processor.business.GetRostersMessageProcessor;
import jd.dd.waiter.processor.business.GetUserInfoProcessor;
import jd.dd.waiter.processor.business.GetWaiterInfoProcessor;
import jd.dd.waiter.processor.business.GroupAdminSetProcessor;
import jd.dd.waiter.processor.business.GroupMemberDeleteProcessor;
import jd.dd.waiter.processor.business.GroupMemberInProcessor;
import jd.dd.waiter.processor.business.NoticeProcessor;
import jd.dd.waiter.processor.business.NoticeTypeProcessor;
import jd.dd.waiter.processor.business.OrderNoticeProcessor;
import jd.dd.waiter.processor.business.RevokeMessageProcessor;
import jd.dd.waiter.processor.business.SetCustomerStarredFlag;
import jd.dd.waiter.processor.business.SetLablesMessageProcessor;
import jd.dd.waiter.processor.business.SetRosterMessageProcessor;
import jd.dd.waiter.processor.business.UnifiedNoticeMsgProcessor;

/**
 * The UI's processors of down packets, handed to the IM core's dispatcher when it starts.
 */
public class Processors {

    /**
     * The constructor is private and empty, so the class is never instantiated and is used only
     * through registerAll.
     */
    private Processors() {
    }

    /**
     * Each call creates seventeen new processor instances and adds them to the dispatcher in the
     * order written below.
     */
    public static void registerAll(Dispatcher dispatcher) {
        // ChatPacketProcessor accepts only its fixed list of chat packet types, such as
        // chat_message, ack and chat_translate_result. Types like get_new_notice_type, set_roster
        // and modify_roster are outside that list, so they are left to the processors below.
        dispatcher.addMessageProcessor(new ChatPacketProcessor());
        dispatcher.addMessageProcessor(new GetGroupHistoryProcessor());
        dispatcher.addMessageProcessor(new GetLablesMessageProcessor());
        dispatcher.addMessageProcessor(new GetRostersMessageProcessor());
        dispatcher.addMessageProcessor(new GetUserInfoProcessor());
        dispatcher.addMessageProcessor(new GetWaiterInfoProcessor());
        dispatcher.addMessageProcessor(new GroupAdminSetProcessor());
        dispatcher.addMessageProcessor(new GroupMemberDeleteProcessor());
        dispatcher.addMessageProcessor(new GroupMemberInProcessor());
        dispatcher.addMessageProcessor(new NoticeProcessor());
        // NoticeTypeProcessor accepts get_new_notice_type and merges those types into
        // AppConfig.mNoticeTypes.
        dispatcher.addMessageProcessor(new NoticeTypeProcessor());
        dispatcher.addMessageProcessor(new OrderNoticeProcessor());
        dispatcher.addMessageProcessor(new RevokeMessageProcessor());
        dispatcher.addMessageProcessor(new SetCustomerStarredFlag());
        dispatcher.addMessageProcessor(new SetLablesMessageProcessor());
        // SetRosterMessageProcessor accepts both set_roster and modify_roster packets.
        dispatcher.addMessageProcessor(new SetRosterMessageProcessor());
        dispatcher.addMessageProcessor(new UnifiedNoticeMsgProcessor());
    }
}
