package cn.symedor.brivirel.easeui.aitmanage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The @-mentions of the text being typed, by member account, kept in step with every insertion and deletion so
 * that a mention deleted from the text is no longer sent.
 */
public class AitContactsModel {
    private Map<String, AitBlock> aitBlocks = new HashMap<>();

    public void reset() {
        aitBlocks.clear();
    }

    /** Records that "@" and the name of that account (or of everyone) now stand at start. */
    public void addAitMember(String account, String name, int aitType, int start) {
        AitBlock block = aitBlocks.get(account);
        if (block == null) {
            block = new AitBlock("@" + name, aitType);
            aitBlocks.put(account, block);
        }
        block.addSegment(start);
    }

    public boolean isExistAitMember(String account) {
        return aitBlocks.containsKey(account);
    }

    /** The mention of that account; for "" any mention still in the text (its type is the message's @ type). */
    public AitBlock getAitBlock(String account) {
        if (account.isEmpty() && !aitBlocks.isEmpty()) {
            return aitBlocks.values().iterator().next();
        }
        return aitBlocks.get(account);
    }

    public Map<String, AitBlock> getAitBlocks() {
        return aitBlocks;
    }

    public void setAitBlocks(Map<String, AitBlock> blocks) {
        aitBlocks = blocks == null ? new HashMap<String, AitBlock>() : new HashMap<>(blocks);
    }

    /** The accounts that are still mentioned in the text. */
    public List<String> getAitTeamMember() {
        return new ArrayList<>(aitBlocks.keySet());
    }

    /** The mention whose text ends right at end (deleting its last character deletes all of it). */
    public AitBlock.AitSegment findAitSegmentByEndPos(int end) {
        for (AitBlock block : aitBlocks.values()) {
            AitBlock.AitSegment segment = block.findSegmentByEndPos(end);
            if (segment != null) {
                return segment;
            }
        }
        return null;
    }

    public void onInsertText(int start, String text) {
        Iterator<Map.Entry<String, AitBlock>> it = aitBlocks.entrySet().iterator();
        while (it.hasNext()) {
            AitBlock block = it.next().getValue();
            block.moveRight(start, text.length());
            if (!block.isValid()) {
                it.remove();
            }
        }
    }

    public void onDeleteText(int end, int length) {
        Iterator<Map.Entry<String, AitBlock>> it = aitBlocks.entrySet().iterator();
        while (it.hasNext()) {
            AitBlock block = it.next().getValue();
            block.moveLeft(end, length);
            if (!block.isValid()) {
                it.remove();
            }
        }
    }
}
