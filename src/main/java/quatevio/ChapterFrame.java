/*
 * Parcelable CHAP tag frame describing one chapter: its id, start and end times, start and end
 * offsets, and the nested frames it contains. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, with the sub-frame count written before the frames
 * themselves, so the two must change together.
 */
package quatevio;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterFrame extends TagFrame {

	public static final Parcelable.Creator<ChapterFrame> CREATOR = new ChapterFrameCreator();
	public final String chapterId;
	public final int startTime;
	public final int endTime;
	public final long startOffset;
	public final long endOffset;

	public final TagFrame[] subFrames;

	public ChapterFrame(String chapterId, int startTime, int endTime, long startOffset, long endOffset,
				 TagFrame[] chapterFrames) {
		super("CHAP");
		this.chapterId = chapterId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.subFrames = chapterFrames;
	}

	public ChapterFrame(Parcel in) {
		super("CHAP");
		String id = in.readString();
		ArrayUtils.requireNotNull(id);
		this.chapterId = id;
		this.startTime = in.readInt();
		this.endTime = in.readInt();
		this.startOffset = in.readLong();
		this.endOffset = in.readLong();
		// The count comes from the parcel, so a negative value makes the array allocation throw
		// NegativeArraySizeException.
		int subFrameCount = in.readInt();
		this.subFrames = new TagFrame[subFrameCount];
		for (int i = 0; i < subFrameCount; i++) {
			this.subFrames[i] = in.readParcelable(TagFrame.class.getClassLoader());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || (ChapterFrame.class != obj.getClass())) {
			return false;
		}

		ChapterFrame chapterFrame = (ChapterFrame) obj;
		// Sub-frames are compared element by element using their own equals.
		return (this.startTime == chapterFrame.startTime) && (this.endTime == chapterFrame.endTime) &&
				(this.startOffset == chapterFrame.startOffset) && (this.endOffset == chapterFrame.endOffset) &&
				ArrayUtils.areEqual(this.chapterId, chapterFrame.chapterId) &&
				Arrays.equals(subFrames, chapterFrame.subFrames);
	}

	@Override
	public int hashCode() {
		// Sub-frames are left out of the hash, which still gives equal frames equal hashes. The
		// long offsets contribute only their low 32 bits through the int cast.
		int result = (17 * 31) + startTime;
		result = (31 * result) + endTime;
		result = (31 * result) + (int) startOffset;
		result = (31 * result) + (int) endOffset;
		result = (31 * result) + (chapterId != null ? chapterId.hashCode() : 0);
		return result;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.chapterId);
		out.writeInt(this.startTime);
		out.writeInt(this.endTime);
		out.writeLong(this.startOffset);
		out.writeLong(this.endOffset);
		// subFrames must be non-null here. Its length is written so the reader knows how many
		// parcelables follow.
		out.writeInt(this.subFrames.length);
		for (TagFrame subFrame : this.subFrames) {
			out.writeParcelable(subFrame, 0);
		}
	}
}
