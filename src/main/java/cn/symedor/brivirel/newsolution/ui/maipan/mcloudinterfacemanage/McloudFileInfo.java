/*
 * Holds the attributes of one cloud-drive file entry as plain mutable fields, with a getter and
 * setter per field and no validation or derived values. The nested Builder gathers the same
 * thirteen values through chained with* calls, and build() copies them onto a fresh instance
 * through the public setters, so both ways of filling an object end in the same state. Any value
 * never given keeps the Java default: null for the strings, 0 for the two times and 0.0 for the
 * size.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage;

public class McloudFileInfo {


	/**
	 * 文件所在目录路径
	 */
	private String path;

	/**
	 * 文件名称
	 */
	private String fileName;

	/**
	 * 文件大小
	 */
	private double fileSize;

	/**
	 * 文件所属目录ID
	 */
	private String folderID;

	/**
	 * 创建客户端ID
	 */
	private String createClientID;

	/**
	 * 创建时间
	 */
	private long createTime;

	/**
	 * 更新时间
	 */
	private long updateTime;

	/**
	 * 排序key
	 */
	private String sortKey;

	/**
	 * 文件ID
	 */
	private String fileID;

	/**
	 * 文件meta id
	 */
	private String fsMetaID;

	/**
	 * 文件后缀
	 */
	private String suffix;

	/**
	 * 组ID
	 */
	private String groupID;

	/**
	 * 根目录ID
	 */
	private String rootFolderID;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * The size is a double passed through with no unit conversion; a new object reads 0.0 until it
	 * is set.
	 */
	public double getFileSize() {
		return fileSize;
	}

	public void setFileSize(double fileSize) {
		this.fileSize = fileSize;
	}

	public String getFolderID() {
		return folderID;
	}

	public void setFolderID(String folderID) {
		this.folderID = folderID;
	}

	public String getCreateClientID() {
		return createClientID;
	}

	public void setCreateClientID(String createClientID) {
		this.createClientID = createClientID;
	}

	/**
	 * The time is stored as a raw long and never checked against updateTime; an unset value reads
	 * as 0.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getFileID() {
		return fileID;
	}

	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	/**
	 * Spelled with a lower-case f after get and set, unlike getFsMetaID in the create-file request
	 * bean, so code that copies this ID between the two classes must use each class's own
	 * spelling.
	 */
	public String getfsMetaID() {
		return fsMetaID;
	}

	public void setfsMetaID(String fsMetaID) {
		this.fsMetaID = fsMetaID;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getRootFolderID() {
		return rootFolderID;
	}

	public void setRootFolderID(String rootFolderID) {
		this.rootFolderID = rootFolderID;
	}

	/**
	 * Keeps its own copy of every field and touches no McloudFileInfo until build(); each with*
	 * call overwrites the earlier value for that field and returns this same builder, so calls can
	 * be chained.
	 */
	public static final class Builder {
		private String path;
		private String fileName;
		private double fileSize;
		private String folderID;
		private String createClientID;
		private long createTime;
		private long updateTime;
		private String sortKey;
		private String fileID;
		private String fsMetaID;
		private String suffix;
		private String groupID;
		private String rootFolderID;

		/**
		 * Static factory equal to new Builder(); every field starts at its default.
		 */
		public static Builder aMcloudFileInfo() {
			return new Builder();
		}

		public Builder withPath(String path) {
			this.path = path;
			return this;
		}

		public Builder withFileName(String fileName) {
			this.fileName = fileName;
			return this;
		}

		public Builder withFileSize(double fileSize) {
			this.fileSize = fileSize;
			return this;
		}

		public Builder withFolderID(String folderID) {
			this.folderID = folderID;
			return this;
		}

		public Builder withCreateClientID(String createClientID) {
			this.createClientID = createClientID;
			return this;
		}

		public Builder withCreateTime(long createTime) {
			this.createTime = createTime;
			return this;
		}

		public Builder withUpdateTime(long updateTime) {
			this.updateTime = updateTime;
			return this;
		}

		public Builder withSortKey(String sortKey) {
			this.sortKey = sortKey;
			return this;
		}

		public Builder withFileID(String fileID) {
			this.fileID = fileID;
			return this;
		}

		public Builder withfsMetaID(String fsMetaID) {
			this.fsMetaID = fsMetaID;
			return this;
		}

		public Builder withSuffix(String suffix) {
			this.suffix = suffix;
			return this;
		}

		public Builder withGroupID(String groupID) {
			this.groupID = groupID;
			return this;
		}

		public Builder withRootFolderID(String rootFolderID) {
			this.rootFolderID = rootFolderID;
			return this;
		}

		/**
		 * Makes a new McloudFileInfo on every call, so one builder can produce several independent
		 * objects, and later with* calls do not change objects already built. For example, a
		 * builder given only withFileName yields an object whose fileSize is 0.0 and whose fileID
		 * is null.
		 */
		public McloudFileInfo build() {
			McloudFileInfo mcloudFileInfo = new McloudFileInfo();
			mcloudFileInfo.setPath(path);
			mcloudFileInfo.setFileName(fileName);
			mcloudFileInfo.setFileSize(fileSize);
			mcloudFileInfo.setFolderID(folderID);
			mcloudFileInfo.setCreateClientID(createClientID);
			mcloudFileInfo.setCreateTime(createTime);
			mcloudFileInfo.setUpdateTime(updateTime);
			mcloudFileInfo.setSortKey(sortKey);
			mcloudFileInfo.setFileID(fileID);
			mcloudFileInfo.setfsMetaID(fsMetaID);
			mcloudFileInfo.setSuffix(suffix);
			mcloudFileInfo.setGroupID(groupID);
			mcloudFileInfo.setRootFolderID(rootFolderID);
			return mcloudFileInfo;
		}
	}
}
