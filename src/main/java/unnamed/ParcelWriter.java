/*
 * Writes and reads Parcel fields as numbered blocks, each led by a size and an id. beginBlock
 * closes the previous block, then writes a zero size placeholder and the id and records the start.
 * endBlock patches in the real size. When reading, findBlock walks headers from readOffset,
 * skipping by each stored size until an id matches, and seekTo moves the parcel past that header.
 * beginNested starts a child over the same parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;
import android.util.SparseIntArray;

@RestrictTo({ RestrictTo.Scope.LIBRARY })
public class ParcelWriter extends ParcelSerializer {
    public final Parcel parcel;
    public final int endPos;
    public final String prefix;
    // Maps each block id to the parcel position of its size placeholder, which endBlock patches.
    public final SparseIntArray offsets;
    // Id of the block still open, or -1 before any beginBlock, so an early endBlock writes
    // nothing.
    public int lastOffset;
    public final int startPos;
    // Position of the next block header to read; findBlock advances it by each block's size.
    public int readOffset;

    public ParcelWriter(final Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    public ParcelWriter(final Parcel parcel, final int startPos, final int endPos, final String prefix) {
        this.offsets = new SparseIntArray();
        this.lastOffset = -1;
        this.readOffset = 0;
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        this.readOffset = this.startPos;
        this.prefix = prefix;
    }

    // writes a placeholder for the block size followed by the block id
    public void beginBlock(final int offset) {
        // Closing the previous block here means a writer needs only one final endBlock after its
        // last block.
        this.endBlock();
        this.lastOffset = offset;
        this.offsets.put(offset, this.parcel.dataPosition());
        this.writeInt(0);
        this.writeInt(offset);
    }

    // fills in the size of the block that is still open
    public void endBlock() {
        if (this.lastOffset >= 0) {
            final int value = this.offsets.get(this.lastOffset);
            final int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(value);
            // The size counts the 8-byte header: a block begun at 100 and closed at 140 stores 40
            // at position 100.
            this.parcel.writeInt(dataPosition - value);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    public ParcelSerializer beginNested() {
        // The child's end is the end of the last block found, or the parent's end if none has been
        // found yet; its prefix gains two spaces.
        return new ParcelWriter(this.parcel, this.parcel.dataPosition(), (this.readOffset == this.startPos) ? this.endPos : this.readOffset, this.prefix + "  ");
    }

    public boolean seekTo(final int n) {
        final int block = this.findBlock(n);
        if (block == -1) {
            return false;
        }
        this.parcel.setDataPosition(block);
        return true;
    }

    // A null array is written as length -1, which readBytes turns back into null; an empty array
    // writes length 0.
    public void writeBytes(final byte[] array) {
        if (array != null) {
            this.parcel.writeInt(array.length);
            this.parcel.writeByteArray(array);
        }
        else {
            this.parcel.writeInt(-1);
        }
    }

    public void writeInt(final int n) {
        this.parcel.writeInt(n);
    }

    public void writeParcelable(final Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    public void writeString(final String s) {
        this.parcel.writeString(s);
    }

    public final int findBlock(final int n) {
        // Search only moves forward from readOffset: readOffset 100 holding size 40 and id 5
        // becomes 140, and asking for 5 returns 108, just past the header.
        while (this.readOffset < this.endPos) {
            this.parcel.setDataPosition(this.readOffset);
            final int size = this.parcel.readInt();
            final int id = this.parcel.readInt();
            this.readOffset += size;
            if (id == n) {
                return this.parcel.dataPosition();
            }
        }
        return -1;
    }

    public byte[] readBytes() {
        final int length = this.parcel.readInt();
        if (length < 0) {
            return null;
        }
        final byte[] array = new byte[length];
        this.parcel.readByteArray(array);
        return array;
    }

    public int readInt() {
        return this.parcel.readInt();
    }

    public Parcelable readParcelable() {
        return this.parcel.readParcelable(ParcelWriter.class.getClassLoader());
    }

    public String readString() {
        return this.parcel.readString();
    }
}
