/*
 * Holds PushMessage, a message with four optional scalar fields (timestamp, enabled, count,
 * active) and a repeated string tags field. Each setter marks its field as present and resets the
 * cached size, so getSerializedSize recomputes the size only after a change. writeTo emits the
 * present fields in field-number order from 1 to 5. mergeFrom reads them back by tag and hands
 * unrecognised tags to parseUnknownField.
 */
package app.push2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PushProtos {
    public static final class PushMessage extends ProtoMessage {
        /**
         * The presence flags, not the values, decide which scalars are written. A field set to
         * false or 0 is still written once its flag is true.
         */
        private boolean hasActive;
        private boolean hasCount;
        private boolean hasEnabled;
        private boolean hasTimestamp;
        private boolean active = false;
        private int count = 0;
        private boolean enabled = false;
        private int timestamp = 0;
        /**
         * Starts as the shared immutable empty list. addTags swaps in an ArrayList the first time
         * it adds to an empty list.
         */
        private List<String> tags = Collections.emptyList();
        /**
         * Holds the last computed size; -1 means no valid size is cached.
         */
        private int cachedSize = -1;

        public static PushMessage parseFrom(byte[] data) {
            // mergeFromBytes comes from ProtoMessage, so its result is cast back to PushMessage.
            return (PushMessage) new PushMessage().mergeFromBytes(data);
        }

        public static PushMessage parseFrom(ProtoInput input) {
            return new PushMessage().mergeFrom(input);
        }

        public PushMessage setTimestamp(int value) {
            this.hasTimestamp = true;
            this.cachedSize = -1;
            this.timestamp = value;
            return this;
        }

        public boolean hasTimestamp() {
            return this.hasTimestamp;
        }

        public int getTimestamp() {
            return this.timestamp;
        }

        public PushMessage setEnabled(boolean value) {
            this.hasEnabled = true;
            this.cachedSize = -1;
            this.enabled = value;
            return this;
        }

        public boolean hasEnabled() {
            return this.hasEnabled;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public PushMessage setCount(int value) {
            this.hasCount = true;
            this.cachedSize = -1;
            this.count = value;
            return this;
        }

        public boolean hasCount() {
            return this.hasCount;
        }

        public int getCount() {
            return this.count;
        }

        public PushMessage setActive(boolean value) {
            this.hasActive = true;
            this.cachedSize = -1;
            this.active = value;
            return this;
        }

        public boolean hasActive() {
            return this.hasActive;
        }

        public boolean isActive() {
            return this.active;
        }

        public PushMessage addTags(String value) {
            Objects.requireNonNull(value);
            // Replacing the list while it is empty avoids adding to the immutable empty list. The
            // same ArrayList is reused for as long as it stays non-empty.
            if (this.tags.isEmpty()) {
                this.tags = new ArrayList<>();
            }
            this.tags.add(value);
            this.cachedSize = -1;
            return this;
        }

        /**
         * Returns the internal list itself, so changes a caller makes to it alter the message
         * without resetting cachedSize.
         */
        public List<String> getTagsList() {
            return this.tags;
        }

        public int getTagsCount() {
            return this.tags.size();
        }

        @Override
        public int computeSerializedSize() {
            // Each present scalar adds its tagged size. The tags then add their untagged string
            // sizes plus one tag byte each.
            int size = 0;
            if (hasTimestamp()) {
                size = 0 + com.xiaomi.push.CodedOutput.computeUInt32Size(1, getTimestamp());
            }
            if (hasEnabled()) {
                size += com.xiaomi.push.CodedOutput.computeBoolSize(2, isEnabled());
            }
            if (hasCount()) {
                size += com.xiaomi.push.CodedOutput.computeInt32Size(3, getCount());
            }
            if (hasActive()) {
                size += com.xiaomi.push.CodedOutput.computeBoolSize(4, isActive());
            }
            int totalDataSize = 0;
            for (String element : getTagsList()) {
                totalDataSize += com.xiaomi.push.CodedOutput.computeStringSizeNoTag(element);
            }
            // The "* 1" is one tag byte per tag, because tag 42 for field 5 fits in a single byte.
            // For example, two tags add 2 bytes on top of their string sizes.
            int totalSize = size + totalDataSize + (getTagsList().size() * 1);
            // getSerializedSize relies on this stored value.
            this.cachedSize = totalSize;
            return totalSize;
        }

        @Override
        public int getSerializedSize() {
            // A negative value means the size was never computed, or a setter or addTags has run
            // since the last computation.
            if (this.cachedSize < 0) {
                computeSerializedSize();
            }
            return this.cachedSize;
        }

        @Override
        public void writeTo(com.xiaomi.push.CodedOutput output) throws IOException {
            if (hasTimestamp()) {
                output.writeUInt32(1, getTimestamp());
            }
            if (hasEnabled()) {
                output.writeBool(2, isEnabled());
            }
            if (hasCount()) {
                output.writeInt32(3, getCount());
            }
            if (hasActive()) {
                output.writeBool(4, isActive());
            }
            // Each tag is written as its own field-5 entry, so the list order is kept in the
            // output.
            for (String tag : getTagsList()) {
                output.writeString(5, tag);
            }
        }

        @Override
        public PushMessage mergeFrom(ProtoInput input) {
            // Reads until readTag returns 0, which this loop treats as the end of the input.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // A tag is the field number shifted left by 3, combined with the wire type. So 8,
                // 16, 24 and 32 are fields 1 to 4 with wire type 0, and 42 is (5 << 3) | 2, field
                // 5 with wire type 2, matching WireFormat.makeTag.
                if (tag == 8) {
                    // Merging goes through the setters. So a scalar that appears twice keeps its
                    // last value, while tags are appended to any already present.
                    setTimestamp(input.readUInt32());
                } else if (tag == 16) {
                    setEnabled(input.readBool());
                } else if (tag == 24) {
                    setCount(input.readInt32());
                } else if (tag == 32) {
                    setActive(input.readBool());
                } else if (tag == 42) {
                    addTags(input.readString());
                } else if (!parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
