package cn.symedor.brivirel.easeui.aitmanage;

import java.util.ArrayList;
import java.util.List;

/**
 * One @-mentioned member in the text being typed: the "@name" text, the kind of mention (XZ_MSG_AT_TYPE) and
 * every place ("segment") where that text stands in the input.
 */
public class AitBlock {
    public String text;
    public int aitType;
    public List<AitSegment> segments = new ArrayList<>();

    public AitBlock(String text, int aitType) {
        this.text = text;
        this.aitType = aitType;
    }

    /** Adds a place where the text starts; the segment ends where the text (with its trailing blank) ends. */
    void addSegment(int start) {
        segments.add(new AitSegment(start, start + text.length()));
    }

    /** Text was inserted at start (length characters): segments after it move, a segment cut by it is lost. */
    void moveRight(int start, int length) {
        List<AitSegment> kept = new ArrayList<>();
        for (AitSegment segment : segments) {
            if (start <= segment.start) {
                segment.start += length;
                segment.end += length;
                kept.add(segment);
            } else if (start >= segment.end) {
                kept.add(segment);
            }
        }
        segments = kept;
    }

    /** length characters were deleted before end: segments after it move, a segment touched by it is lost. */
    void moveLeft(int end, int length) {
        int start = end - length;
        List<AitSegment> kept = new ArrayList<>();
        for (AitSegment segment : segments) {
            if (end <= segment.start) {
                segment.start -= length;
                segment.end -= length;
                kept.add(segment);
            } else if (start >= segment.end) {
                kept.add(segment);
            }
        }
        segments = kept;
    }

    boolean isValid() {
        return !segments.isEmpty();
    }

    AitSegment findSegmentByEndPos(int end) {
        for (AitSegment segment : segments) {
            if (segment.end == end) {
                return segment;
            }
        }
        return null;
    }

    public static class AitSegment {
        public int start;
        public int end;

        AitSegment(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
