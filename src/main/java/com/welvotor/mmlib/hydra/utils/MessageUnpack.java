package com.welvotor.mmlib.hydra.utils;

import com.welvotor.mmlib.hydra.common.Message;
import com.welvotor.mmlib.hydra.payload.RemotingCommand;

/**
 * Turns the body of a received command into its Message, with the content typed by message type.
 */
public class MessageUnpack {

    /**
     * @return the message, or null when the command has no body
     */
    public static Message unpackRemotingCommand(RemotingCommand command) {
        if (command == null || command.getMsgPayLoad() == null || command.getMsgPayLoad().bytes() == null) {
            return null;
        }
        return RemotingCommand.decodeMsgContent(command);
    }
}
