/*
 * Holds one volume's name together with its byte totals and block counts, set and read through
 * paired accessors. toString prints the name, the byte totals, then the block size and block
 * counts as one brace-wrapped line. The name constructor sets only the name. The no-argument
 * constructor leaves the name null and every count zero.
 */
package com.lansabex.sys.info;

import java.io.Serializable;

/**
 * This object represents a volume entry.
 */
public class VolumeInfo implements Serializable {
	private String volumeName;
	
	private long totalNumberOfBytes;
	private long totalNumberOfFreeBytes;
	private long totalBlocks;
	private long freeBlocks;
	/**
	 * usedBlocks is stored on its own and is not worked out from totalBlocks and freeBlocks, so
	 * nothing here keeps the three counts in step.
	 */
	private long usedBlocks;
	private long blockSize;

	public VolumeInfo() {
	}
	public String toString() {
	    StringBuffer sb = new StringBuffer();
		sb.append("{Name : "+volumeName+", ");
		sb.append("Total : "+totalNumberOfBytes+", ");
		sb.append("Free : "+totalNumberOfFreeBytes+", ");
		sb.append("BlockSize : "+blockSize+", ");
		sb.append("TotalBlock : "+totalBlocks+", ");
		sb.append("FreeBlock : "+freeBlocks+", ");
		sb.append("UsedBlock : "+usedBlocks+"}");
		return sb.toString();
	}
	/**
	 * Only the name is set; the byte and block counts stay zero until their setters are called.
	 */
	public VolumeInfo(String volumeName) {
		this.volumeName = volumeName;
	}
	public long getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(long blockSize) {
		this.blockSize = blockSize;
	}

	public long getFreeBlocks() {
		return freeBlocks;
	}

	public void setFreeBlocks(long freeBlocks) {
		this.freeBlocks = freeBlocks;
	}


	public long getTotalBlocks() {
		return totalBlocks;
	}

	public void setTotalBlocks(long totalBlocks) {
		this.totalBlocks = totalBlocks;
	}

	public long getUsedBlocks() {
		return usedBlocks;
	}

	public void setUsedBlocks(long usedBlocks) {
		this.usedBlocks = usedBlocks;
	}

	/**
	 * Getter for property volumeName.
	 * @return Value of property volumeName.
	 */
	public java.lang.String getVolumeName() {
		return this.volumeName;
	}
	
	/**
	 * Setter for property volumeName.
	 * @param volumeName New value of property volumeName.
	 */
	public void setVolumeName(java.lang.String volumeName) {
		this.volumeName = volumeName;
	}
		/**
		 * The long field is widened to double on return, so 1073741824 bytes comes back as
		 * 1.073741824E9 when printed.
		 */
		public double getTotalNumberOfBytes() {
			return totalNumberOfBytes;
		}
		public void setTotalNumberOfBytes(long totalNumberOfBytes) {
			this.totalNumberOfBytes = totalNumberOfBytes;
		}
			/**
			 * This getter widens to double in the same way as the total bytes getter, while the
			 * setter still takes a long.
			 */
			public double getTotalNumberOfFreeBytes () {
				return totalNumberOfFreeBytes;
			}
			public void setTotalNumberOfFreeBytes(long totalNumberOfFreeBytes) {
				this.totalNumberOfFreeBytes = totalNumberOfFreeBytes;
			}

}
