/*
 * Pool whose bucket sizes are the keys of the configured bucketSizeMap, each also used as its byte
 * size. Values are PooledChunk objects, and a chunk counts as reusable while it is not closed.
 */
package quatevio;

import android.util.SparseIntArray;

import com.facebook.imagepipeline.memory.BasePool;

public abstract class SparseSizePool extends BasePool {

	public final int[] bucketSizes;

	public SparseSizePool(TrimmableRegistry memoryTrimmableRegistry, PoolConfig poolParams,
						  PoolStatsListener poolStatsTracker) {
		super(memoryTrimmableRegistry, poolParams, poolStatsTracker);
		SparseIntArray sizes = poolParams.bucketSizeMap;

		bucketSizes = new int[sizes.size()];
		// SparseIntArray keeps its keys in ascending order, so bucketSizes is sorted and the
		// search below finds the smallest fit.
		for (int i = 0; i < bucketSizes.length; i++) {
			bucketSizes[i] = sizes.keyAt(i);
		}
		initialize();
	}

	@Override
	public void free(Object value) {
		((PooledChunk) value).close();
	}

	@Override
	public int getBucketedSize(int requestSize) {
		if (requestSize <= 0) {
			throw new InvalidSizeException(requestSize);
		}
		// With buckets 1024 and 4096, a request of 2000 gets 4096. A request of 5000 exceeds every
		// bucket and gets 5000 itself.
		for (int bucketedSize : bucketSizes) {
			if (bucketedSize >= requestSize) {
				return bucketedSize;
			}
		}
		return requestSize;

	}

	@Override
	public int getSizeInBytes(int size) {
		return size;
	}

	@Override
	public int getBucketedSizeForValue(Object value) {
		return ((PooledChunk) value).getSize();
	}

	@Override
	public boolean isReusable(Object closeableReference) {
		return !((PooledChunk) closeableReference).isClosed();
	}
}
