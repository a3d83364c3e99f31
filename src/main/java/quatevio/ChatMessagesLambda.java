/*
 * Runs one chat action on the ChatMessagesFragment held as target, chosen once by the id; invoke
 * ignores its argument and returns Unit when it completes. Blocking and unblocking go through
 * static fragment helpers. Reporting reads talkHash and userChatId from the fragment and sends a
 * reporting message through the view model's repository and its message data source.
 */
package quatevio;

import com.orange.quatevio.domain.MessagesSpecificKeys;
import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Chat actions selected by id: unblock, report, or block the talk.
public final class ChatMessagesLambda extends Lambda implements Function1 {
    /**
     * Valid values are 0, 1 and 2; any other value makes invoke throw a NullPointerException.
     */
    public final int id;
    /**
     * Must be a ChatMessagesFragment for every valid id, because each branch casts it to that
     * type.
     */
    public final Object target;

    public ChatMessagesLambda(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                ChatMessagesFragment.blockTalk((ChatMessagesFragment) this.target);
                return Unit.INSTANCE;
            }
            ChatMessagesFragment chatMessagesFragment = (ChatMessagesFragment) this.target;
            // If a block was requested along with the report, the user is blocked first, and the
            // report message is still sent afterwards.
            if (chatMessagesFragment.isBlockRequested) {
                chatMessagesFragment.blockUser();
            }
            ChatMessagesViewModel viewModel = chatMessagesFragment.getViewModel();
            String talkHash = chatMessagesFragment.talkHash;
            // A null talkHash or userChatId ends invoke here, so nothing is sent.
            if (talkHash == null) {
                Intrinsics.l("talkHash");
                throw null;
            }
            String userChatId = chatMessagesFragment.userChatId;
            if (userChatId == null) {
                Intrinsics.l("userChatId");
                throw null;
            }
            ChatRepository repository = viewModel.chatRepository;
            MessageDataSource dataSource = repository.messageDataSource;
            // The report goes straight to the data source through the view model's repository
            // field, not through a view model method.
            dataSource.sendSpecificMessage(talkHash, userChatId, MessagesSpecificKeys.REPORTING_SPECIFIC_MESSAGE);
            return Unit.INSTANCE;
        }
        ChatMessagesFragment.unblockTalk((ChatMessagesFragment) this.target);
        return Unit.INSTANCE;
    }
}
