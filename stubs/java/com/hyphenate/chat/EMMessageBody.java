// Stand-in for the Hyphenate IM SDK's EMMessageBody: the content of an in-memory message (text, cmd or a file
// body); serializable so that a message passed in an Intent keeps its body.
package com.hyphenate.chat;

import java.io.Serializable;

public abstract class EMMessageBody implements Serializable {
}
