/*
 * Request to delete messages and conversations, carrying a token, a client ID and two ID lists.
 * The class has no setters and its fields are private, so they are filled only through the nested
 * Builder: chain the with methods, then call build.
 */
package cn.symedor.brivirel.newsolution.entity.conversion;

import java.util.ArrayList;

public class ReqConversationDelete {
    private String token;
    private String clientID;
    private ArrayList<String> messageIDs;
    private ArrayList<String> conversations;

    /**
     * Any builder field left unset stays null in the built request.
     */
    public static final class Builder {
        private String token;
        private String clientID;
        private ArrayList<String> messageIDs;
        private ArrayList<String> conversations;

        public static Builder aReqConversationDelete() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }


        /**
         * The caller's list reference is kept as is, so changes to that list after build show up
         * in the request.
         */
        public Builder withMessageIDs(ArrayList<String> messageIDs) {
            this.messageIDs = messageIDs;
            return this;
        }

        public Builder withConversations(ArrayList<String> conversations) {
            this.conversations = conversations;
            return this;
        }

        /**
         * Copies each builder field into a new instance, so later with calls on the same builder
         * do not change requests already built; only the two lists stay shared.
         */
        public ReqConversationDelete build() {
            ReqConversationDelete reqConversationDelete = new ReqConversationDelete();
            reqConversationDelete.token = this.token;
            reqConversationDelete.clientID = this.clientID;
            reqConversationDelete.conversations = this.conversations;
            reqConversationDelete.messageIDs = this.messageIDs;
            return reqConversationDelete;
        }
    }
}
