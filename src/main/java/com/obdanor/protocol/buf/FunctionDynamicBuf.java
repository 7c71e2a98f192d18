/*
 * Defines ten protocol-buffer lite messages, each with a read-only OrBuilder interface and a
 * copy-on-write Builder: two requests holding one required number, three responses holding a
 * required code, optional text, a required number and a nested list, and the list and item types
 * they nest. Each message records field presence in bitField0_, writes set fields in field-number
 * order, and routes construction, required-field checks, merging and parsing through
 * dynamicMethod. A static immutable DEFAULT_INSTANCE seeds every builder and the lazily created
 * parser, so callers build through newBuilder and build, and read through parseFrom or parser().
 */
package com.obdanor.protocol.buf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * Holder class whose nested types are the messages; the private constructor below keeps it from
 * being instantiated, so it is used only as a namespace.
 */
public final class FunctionDynamicBuf {
  private FunctionDynamicBuf() {}
  /**
   * Left empty because none of the messages here declare extensions; the registry passed in is
   * left untouched, and the registry arguments accepted by the parse overloads below only flow
   * into nested readMessage calls.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by PageDynamicReq and its Builder, so code that only reads
   * clientPageType can accept either one without forcing a build first.
   */
  public interface PageDynamicReqOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required uint32 clientPageType = 1;</code>
     */
    boolean hasClientPageType();
    /**
     * <code>required uint32 clientPageType = 1;</code>
     */
    int getClientPageType();
  }
  /**
   * <pre>
   *请求
   * </pre>
   */
  public  static final class PageDynamicReq extends
          GeneratedMessageLite<
          PageDynamicReq, PageDynamicReq.Builder> implements
          PageDynamicReqOrBuilder {
    /**
     * Private so instances come only from DEFAULT_INSTANCE, from the NEW_MUTABLE_INSTANCE case of
     * dynamicMethod, or from builders; the field starts at Java's default 0 with its presence bit
     * clear.
     */
    private PageDynamicReq() {
    }
    /**
     * Presence bits: bit 0x1 records whether clientPageType was set or parsed, which lets a stored
     * 0 be told apart from a field that never arrived.
     */
    private int bitField0_;
    /**
     * Cached result of the required-field check: -1 not yet computed, 0 known incomplete, 1 known
     * complete; it is written only when the caller of IS_INITIALIZED allows memoizing.
     */
    private byte memoizedIsInitialized = -1;
    public static final int CLIENTPAGETYPE_FIELD_NUMBER = 1;
    /**
     * Holds a uint32 in a Java int, so wire values above 2147483647 read back as negative numbers;
     * writeUInt32 still encodes them as the original unsigned value.
     */
    private int clientPageType_;
    /**
     * <code>required uint32 clientPageType = 1;</code>
     */
    public boolean hasClientPageType() {
      // Tests the presence bit rather than the value, so hasClientPageType stays true after
      // setClientPageType(0) and is false on a fresh or cleared message.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 clientPageType = 1;</code>
     */
    public int getClientPageType() {
      return clientPageType_;
    }
    /**
     * <code>required uint32 clientPageType = 1;</code>
     */
    private void setClientPageType(int value) {
      // Both steps are needed: without the bit, writeTo would skip the field and IS_INITIALIZED
      // would still report the required field as missing.
      bitField0_ |= 0x00000001;
      clientPageType_ = value;
    }
    /**
     * <code>required uint32 clientPageType = 1;</code>
     */
    private void clearClientPageType() {
      // Drops presence and resets the value to 0, so a cleared message reads the same as a fresh
      // one and writeTo omits the field.
      bitField0_ = (bitField0_ & ~0x00000001);
      clientPageType_ = 0;
    }

    /**
     * Writes only fields whose presence bit is set, then the bytes kept from unrecognised tags, so
     * data carrying extra fields passes through a read and write unchanged.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: clientPageType 5 is written as tag byte 0x08 (field 1, varint) followed by the
        // single byte 0x05.
        output.writeUInt32(1, clientPageType_);
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // Returns the cached size when one exists; -1 marks it as not yet computed. The setters
      // leave this cache alone, so a size is only meaningful once the message stops changing, as
      // built messages do.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: clientPageType 300 costs 3 bytes, one for tag 0x08 and two for the varint 0xAC
        // 0x02; an int of -1 costs 6, since as a uint32 it is 4294967295 and needs a 5-byte
        // varint.
        size += CodedOutputStream
          .computeUInt32Size(1, clientPageType_);
      }
      // Unknown-field bytes are counted so the total matches exactly what writeTo emits; length
      // prefixes written for nested or delimited messages depend on that match.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each static parse overload hands DEFAULT_INSTANCE to the library helper of the same name,
     * which parses into a fresh instance through dynamicMethod; malformed bytes surface as
     * InvalidProtocolBufferException.
     */
    public static PageDynamicReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is only passed along; this type has no extensions and no message fields, so the
     * result is the same as the overload without it.
     */
    public static PageDynamicReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PageDynamicReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PageDynamicReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message, so a stream holding several messages back to
     * back needs parseDelimitedFrom instead.
     */
    public static PageDynamicReq parseFrom(java.io.InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PageDynamicReq parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint byte count first and then exactly that many message bytes, the layout
     * writeDelimitedTo produces, so several messages can share one stream; at end of stream the
     * library returns null instead of a message.
     */
    public static PageDynamicReq parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PageDynamicReq parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from an already-positioned coded stream, consuming tags until its end or until an
     * end-group tag stops the loop in MERGE_FROM_STREAM.
     */
    public static PageDynamicReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PageDynamicReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the immutable default, so a new builder has no field set; toBuilder obtains the
     * Builder through the NEW_BUILDER case of dynamicMethod.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PageDynamicReq prototype) {
      // Merges the prototype into an empty builder through the VISIT case, copying only the fields
      // whose presence bit is set in the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *请求
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
            PageDynamicReq, Builder> implements
            PageDynamicReqOrBuilder {
      /**
       * Wraps a mutable instance derived from DEFAULT_INSTANCE; the reads below delegate to it
       * directly, and every mutator copies it first.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 clientPageType = 1;</code>
       */
      public boolean hasClientPageType() {
        // Reads go straight to the wrapped instance and never trigger a copy.
        return instance.hasClientPageType();
      }
      /**
       * <code>required uint32 clientPageType = 1;</code>
       */
      public int getClientPageType() {
        return instance.getClientPageType();
      }
      /**
       * <code>required uint32 clientPageType = 1;</code>
       */
      public Builder setClientPageType(int value) {
        // copyOnWrite must come before the change: if build() has already handed this instance
        // out, it is replaced by a copy first, so the message returned earlier keeps its old
        // value.
        copyOnWrite();
        instance.setClientPageType(value);
        // Returns the builder itself so calls chain, e.g.
        // newBuilder().setClientPageType(3).build().
        return this;
      }
      /**
       * <code>required uint32 clientPageType = 1;</code>
       */
      public Builder clearClientPageType() {
        // Also copies first, so clearing on a builder that was already built does not unset the
        // field in the message returned earlier.
        copyOnWrite();
        instance.clearClientPageType();
        return this;
      }

    }
    /**
     * Single entry point the lite runtime calls for every per-type operation; each case returns a
     * case-specific result, and a value not handled falls through to the exception at the end.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh, mutable, empty instance used as the target when building or parsing.
          return new PageDynamicReq();
        }
        case IS_INITIALIZED: {
          // Fast path from the cache: 1 means complete and 0 incomplete; DEFAULT_INSTANCE is
          // returned to mean true and null to mean false.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether the answer may be cached; when it is false the check below runs
          // again on every call.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // clientPageType is the only required field, so its absence is the only way this message
          // can be incomplete; a request parsed from zero bytes fails here.
          if (!hasClientPageType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No list fields exist to freeze, so nothing happens in this case.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // arg0 is the visitor and arg1 the other message; visitInt chooses between the two
          // values using both presence flags.
          Visitor visitor = (Visitor) arg0;
          PageDynamicReq other = (PageDynamicReq) arg1;
          clientPageType_ = visitor.visitInt(hasClientPageType(), clientPageType_,
              other.hasClientPageType(), other.clientPageType_);
          // Presence bits are OR'ed in only for the merge visitor: merging a message that has
          // clientPageType into one that lacks it leaves the bit set, while other visitors leave
          // the bits as they are.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at end of input, which ends the loop through case 0.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1 shifted left three bits with wire type 0 (varint). A repeated
                // occurrence overwrites the earlier value, so the last one wins.
                case 8: {
                  bitField0_ |= 0x00000001;
                  clientPageType_ = input.readUInt32();
                  break;
                }
                // Any other tag is kept as an unknown field and re-emitted by writeTo;
                // parseUnknownField returns false on an end-group tag, which also ends the loop.
                // Example: tag 10, field 1 sent length-delimited, lands here and leaves
                // clientPageType unset.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The checked exception is wrapped because dynamicMethod declares none; the partly
            // filled message is attached so the caller can see what had been read.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures become the same wrapped protocol exception, carrying the original
            // message text and the partial result.
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so once its loop finishes control falls into
        // this case and the call returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation: the unsynchronised test skips the lock once PARSER exists,
          // and the volatile field makes the published parser visible to other threads.
          if (PARSER == null) {
    synchronized (PageDynamicReq.class) {
              if (PARSER == null) {
                // The parser keeps DEFAULT_INSTANCE as its prototype and creates new instances
                // from it through this same dynamicMethod.
                PARSER = new DefaultInstanceBasedParser<PageDynamicReq>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    // Reached for MethodToInvoke values that no case above handles.
    throw new UnsupportedOperationException();
    }


    private static final PageDynamicReq DEFAULT_INSTANCE;
    static {
      // Created once at class load; makeImmutable runs the MAKE_IMMUTABLE case, and the private
      // setters mean nothing outside this class can change the shared empty instance.
      DEFAULT_INSTANCE = new PageDynamicReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PageDynamicReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Null until the first GET_PARSER request; the locking there fills it at most once.
     */
    private static volatile Parser<PageDynamicReq> PARSER;

    public static Parser<PageDynamicReq> parser() {
      // getParserForType routes to the GET_PARSER case, so the parser is created lazily on first
      // use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view over the response fields, implemented by the message and by its Builder; the
   * builder's list getter returns an unmodifiable view.
   */
  public interface PageDynamicRespOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required uint32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * <code>required uint32 code = 1;</code>
     */
    int getCode();

    /**
     * <code>optional string desc = 2;</code>
     */
    boolean hasDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    String getDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    ByteString
        getDescBytes();

    /**
     * <code>required uint32 expirationTime = 3;</code>
     */
    boolean hasExpirationTime();
    /**
     * <code>required uint32 expirationTime = 3;</code>
     */
    int getExpirationTime();

    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    java.util.List<PageModuleGroup> 
        getPageModuleGroupListList();
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    PageModuleGroup getPageModuleGroupList(int index);
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    int getPageModuleGroupListCount();
  }
  /**
   * <pre>
   *返回
   * </pre>
   */
  public  static final class PageDynamicResp extends
          GeneratedMessageLite<
          PageDynamicResp, PageDynamicResp.Builder> implements
          PageDynamicRespOrBuilder {
    /**
     * desc_ starts as an empty string and the list as the shared empty list, so getters on a fresh
     * instance return empty values rather than null.
     */
    private PageDynamicResp() {
      desc_ = "";
      pageModuleGroupList_ = emptyProtobufList();
    }
    /**
     * Presence bits: 0x1 code, 0x2 desc, 0x4 expirationTime. The repeated field has no bit; an
     * empty list simply writes nothing.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * uint32 code held in a Java int; 0 is a legal value distinct from absence, which hasCode
     * reports.
     */
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    public int getCode() {
      return code_;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    /**
     * Not null once constructed: the constructor, the null-rejecting setters, clearDesc and
     * readString all supply non-null strings.
     */
    private String desc_;
    /**
     * <code>optional string desc = 2;</code>
     */
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public String getDesc() {
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public ByteString
        getDescBytes() {
      // Encodes desc_ to UTF-8 on every call and returns a new ByteString; e.g. the two-character
      // text 请求 becomes six bytes.
      return ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        String value) {
      // Null is rejected before the presence bit changes, so a failed call leaves the message as
      // it was.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      desc_ = value;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to the default instance's value so a cleared field reads as on a fresh message, and
      // drops the bit so writeTo skips it.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      // Stores the bytes decoded as UTF-8; the presence bit is set even when the ByteString is
      // empty, so hasDesc becomes true.
      desc_ = value.toStringUtf8();
    }

    public static final int EXPIRATIONTIME_FIELD_NUMBER = 3;
    /**
     * Second required scalar; IS_INITIALIZED rejects a response lacking it even when code is
     * present.
     */
    private int expirationTime_;
    /**
     * <code>required uint32 expirationTime = 3;</code>
     */
    public boolean hasExpirationTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required uint32 expirationTime = 3;</code>
     */
    public int getExpirationTime() {
      return expirationTime_;
    }
    /**
     * <code>required uint32 expirationTime = 3;</code>
     */
    private void setExpirationTime(int value) {
      bitField0_ |= 0x00000004;
      expirationTime_ = value;
    }
    /**
     * <code>required uint32 expirationTime = 3;</code>
     */
    private void clearExpirationTime() {
      bitField0_ = (bitField0_ & ~0x00000004);
      expirationTime_ = 0;
    }

    public static final int PAGEMODULEGROUPLIST_FIELD_NUMBER = 4;
    /**
     * Starts as the shared immutable empty list and is swapped for a mutable copy only on first
     * change, so untouched messages share one empty list.
     */
    private Internal.ProtobufList<PageModuleGroup> pageModuleGroupList_;
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    public List<PageModuleGroup> getPageModuleGroupListList() {
      // Returns the backing list itself, not a copy; on a built message it has been frozen by
      // MAKE_IMMUTABLE, so callers cannot change it through this reference.
      return pageModuleGroupList_;
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    public List<? extends PageModuleGroupOrBuilder> 
        getPageModuleGroupListOrBuilderList() {
      return pageModuleGroupList_;
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    public int getPageModuleGroupListCount() {
      return pageModuleGroupList_.size();
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    public PageModuleGroup getPageModuleGroupList(int index) {
      // Indexes the backing list directly; an index outside 0 to count-1 throws
      // IndexOutOfBoundsException.
      return pageModuleGroupList_.get(index);
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    public PageModuleGroupOrBuilder getPageModuleGroupListOrBuilder(
        int index) {
      return pageModuleGroupList_.get(index);
    }
    /**
     * Every list mutator below calls this first: a frozen or shared empty list is replaced by a
     * modifiable copy, so the list held by a message built earlier stays unchanged.
     */
    private void ensurePageModuleGroupListIsMutable() {
      if (!pageModuleGroupList_.isModifiable()) {
        pageModuleGroupList_ =
            GeneratedMessageLite.mutableCopy(pageModuleGroupList_);
       }
    }

    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    private void setPageModuleGroupList(
        int index, PageModuleGroup value) {
      // Null elements are rejected before the list is copied or changed.
      if (value == null) {
    throw new NullPointerException();
  }
  ensurePageModuleGroupListIsMutable();
      pageModuleGroupList_.set(index, value);
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    private void setPageModuleGroupList(
        int index, PageModuleGroup.Builder builderForValue) {
      // The nested builder is built here, which enforces the group's own required fields; with no
      // explicit null check, a null builder fails at build().
      ensurePageModuleGroupListIsMutable();
      pageModuleGroupList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    private void addPageModuleGroupList(PageModuleGroup value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensurePageModuleGroupListIsMutable();
      // Appends at the end; duplicate groups are allowed and kept in insertion order.
      pageModuleGroupList_.add(value);
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    private void addPageModuleGroupList(
        int index, PageModuleGroup value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensurePageModuleGroupListIsMutable();
      // Inserts before the element now at index and shifts later ones right; an index equal to the
      // count appends.
      pageModuleGroupList_.add(index, value);
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    private void addPageModuleGroupList(
        PageModuleGroup.Builder builderForValue) {
      ensurePageModuleGroupListIsMutable();
      pageModuleGroupList_.add(builderForValue.build());
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    private void addPageModuleGroupList(
        int index, PageModuleGroup.Builder builderForValue) {
      ensurePageModuleGroupListIsMutable();
      pageModuleGroupList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    private void addAllPageModuleGroupList(
        Iterable<? extends PageModuleGroup> values) {
      ensurePageModuleGroupListIsMutable();
      // The library helper appends each value in iteration order once the list has been made
      // mutable.
      AbstractMessageLite.addAll(
          values, pageModuleGroupList_);
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    private void clearPageModuleGroupList() {
      // Replaces the list with the shared empty one instead of clearing it in place, which leaves
      // a list shared with an earlier built message intact.
      pageModuleGroupList_ = emptyProtobufList();
    }
    /**
     * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
     */
    private void removePageModuleGroupList(int index) {
      ensurePageModuleGroupListIsMutable();
      // Removes by position and shifts later elements left; the list is copied first if frozen.
      pageModuleGroupList_.remove(index);
    }

    /**
     * Emits fields in field-number order: code, desc, expirationTime, then one tagged,
     * length-prefixed record per group, and finally the unknown-field bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, expirationTime_);
      }
      for (int i = 0; i < pageModuleGroupList_.size(); i++) {
        // Each group goes out as tag 34 (field 4, length-delimited), a varint of its byte length
        // and its own encoding; an empty list writes nothing.
        output.writeMessage(4, pageModuleGroupList_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached after the first call like the request's size; the setters do not reset it.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      // Example: code 0, desc 请求 and expirationTime 3600 with no groups give 2 + 8 + 3 = 13 bytes;
      // desc costs one tag byte, one length byte and six UTF-8 bytes.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt32Size(3, expirationTime_);
      }
      // Each group adds its tag byte, a varint of its length and the length itself; a group whose
      // encoding is 8 bytes adds 10, one of 200 bytes adds 203.
      for (int i = 0; i < pageModuleGroupList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, pageModuleGroupList_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole response; the required code and expirationTime are checked by IS_INITIALIZED,
     * not by the read loop in MERGE_FROM_STREAM.
     */
    public static PageDynamicResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PageDynamicResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PageDynamicResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PageDynamicResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PageDynamicResp parseFrom(java.io.InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PageDynamicResp parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed form for reading one response from a stream that holds several.
     */
    public static PageDynamicResp parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PageDynamicResp parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PageDynamicResp parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PageDynamicResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts empty, with no code, no expirationTime and no groups, so build() fails
     * until both required fields are set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PageDynamicResp prototype) {
      // Copies the prototype's set scalars and appends its groups into a new builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *返回
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
            PageDynamicResp, Builder> implements
            PageDynamicRespOrBuilder {
      /**
       * Wraps a mutable copy of DEFAULT_INSTANCE; each mutator below calls copyOnWrite so
       * responses already built keep their values.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 code = 1;</code>
       */
      public boolean hasCode() {
        return instance.hasCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder setCode(int value) {
        copyOnWrite();
        // Sets code and its presence bit on the wrapped instance, then returns this builder for
        // chaining.
        instance.setCode(value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>optional string desc = 2;</code>
       */
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          String value) {
        copyOnWrite();
        // A null value throws NullPointerException from the instance setter, after copyOnWrite has
        // already run.
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDescBytes(
          ByteString value) {
        copyOnWrite();
        // Takes text as raw bytes and stores it decoded as UTF-8.
        instance.setDescBytes(value);
        return this;
      }

      /**
       * <code>required uint32 expirationTime = 3;</code>
       */
      public boolean hasExpirationTime() {
        return instance.hasExpirationTime();
      }
      /**
       * <code>required uint32 expirationTime = 3;</code>
       */
      public int getExpirationTime() {
        return instance.getExpirationTime();
      }
      /**
       * <code>required uint32 expirationTime = 3;</code>
       */
      public Builder setExpirationTime(int value) {
        copyOnWrite();
        // expirationTime is required, so build() fails until this has been called at least once.
        instance.setExpirationTime(value);
        return this;
      }
      /**
       * <code>required uint32 expirationTime = 3;</code>
       */
      public Builder clearExpirationTime() {
        copyOnWrite();
        instance.clearExpirationTime();
        return this;
      }

      /**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public List<PageModuleGroup> getPageModuleGroupListList() {
        // Wraps the backing list in an unmodifiable view, so edits must go through the builder
        // methods, which copy before changing.
        return java.util.Collections.unmodifiableList(
            instance.getPageModuleGroupListList());
      }
      /**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public int getPageModuleGroupListCount() {
        return instance.getPageModuleGroupListCount();
      }/**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public PageModuleGroup getPageModuleGroupList(int index) {
        return instance.getPageModuleGroupList(index);
      }
      /**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public Builder setPageModuleGroupList(
          int index, PageModuleGroup value) {
        copyOnWrite();
        // Replaces the group at index; throws for a null value or an out-of-range index.
        instance.setPageModuleGroupList(index, value);
        return this;
      }
      /**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public Builder setPageModuleGroupList(
          int index, PageModuleGroup.Builder builderForValue) {
        copyOnWrite();
        instance.setPageModuleGroupList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public Builder addPageModuleGroupList(PageModuleGroup value) {
        copyOnWrite();
        // Appends a group; its own required fields are not checked here but when this response's
        // build() runs IS_INITIALIZED.
        instance.addPageModuleGroupList(value);
        return this;
      }
      /**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public Builder addPageModuleGroupList(
          int index, PageModuleGroup value) {
        copyOnWrite();
        instance.addPageModuleGroupList(index, value);
        return this;
      }
      /**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public Builder addPageModuleGroupList(
          PageModuleGroup.Builder builderForValue) {
        copyOnWrite();
        // Builds the nested group first, so an incomplete group builder fails here rather than at
        // the outer build().
        instance.addPageModuleGroupList(builderForValue);
        return this;
      }
      /**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public Builder addPageModuleGroupList(
          int index, PageModuleGroup.Builder builderForValue) {
        copyOnWrite();
        instance.addPageModuleGroupList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public Builder addAllPageModuleGroupList(
          Iterable<? extends PageModuleGroup> values) {
        copyOnWrite();
        // Adds every value from the iterable in order, after the single copyOnWrite.
        instance.addAllPageModuleGroupList(values);
        return this;
      }
      /**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public Builder clearPageModuleGroupList() {
        copyOnWrite();
        // Empties the list on the builder; groups stay in any response built earlier.
        instance.clearPageModuleGroupList();
        return this;
      }
      /**
       * <code>repeated PageModuleGroup pageModuleGroupList = 4;</code>
       */
      public Builder removePageModuleGroupList(int index) {
        copyOnWrite();
        // Removes one group by index after copying the instance.
        instance.removePageModuleGroupList(index);
        return this;
      }

    }
    /**
     * Same dispatch as the request's, with the group list added to freeze, merge and parse.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PageDynamicResp();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // code and expirationTime are both required and checked in that order; e.g. a response
          // with code set but no expirationTime returns null at the second check.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasExpirationTime()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each nested group must itself be complete, so a missing moduleGroupType or a missing
          // moduleId inside any item makes the whole response incomplete.
          for (int i = 0; i < getPageModuleGroupListCount(); i++) {
            if (!getPageModuleGroupList(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the group list so a built response and DEFAULT_INSTANCE cannot be changed
          // through the list reference.
          pageModuleGroupList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PageDynamicResp other = (PageDynamicResp) arg1;
          // Each scalar is visited with both presence flags; under merge, a value present in other
          // replaces this one.
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          expirationTime_ = visitor.visitInt(hasExpirationTime(), expirationTime_,
              other.hasExpirationTime(), other.expirationTime_);
          // Under merge, the other's groups are appended after this one's, e.g. two groups merged
          // with three give five.
          pageModuleGroupList_= visitor.visitList(pageModuleGroupList_, other.pageModuleGroupList_);
          // Presence bits join only on merge, so merging a response with desc set into one without
          // it makes hasDesc true.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: field 1 as a varint, the code; a repeat overwrites.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18: field 2 length-delimited; the string is read before the bit is set, so a
                // failed read leaves hasDesc unchanged.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Tag 24: field 3 as a varint, the expiration time; the last occurrence wins.
                case 24: {
                  bitField0_ |= 0x00000004;
                  expirationTime_ = input.readUInt32();
                  break;
                }
                // Tag 34: field 4 length-delimited; each occurrence appends one group parsed by
                // PageModuleGroup's parser from the length-prefixed bytes.
                case 34: {
                  // The list may still be the frozen empty one from the constructor, so it is
                  // copied before the first add.
                  if (!pageModuleGroupList_.isModifiable()) {
                    pageModuleGroupList_ =
                        GeneratedMessageLite.mutableCopy(pageModuleGroupList_);
                  }
                  pageModuleGroupList_.add(
                      input.readMessage(PageModuleGroup.parser(), extensionRegistry));
                  break;
                }
                // Unrecognised tags are stored and later re-emitted; an end-group tag stops the
                // loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wraps the protocol error with the partial response attached, since dynamicMethod
            // declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by falling through from MERGE_FROM_STREAM when parsing completes.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
    // Same double-checked lazy creation as the other messages, locked on this class.
    synchronized (PageDynamicResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<PageDynamicResp>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    private static final PageDynamicResp DEFAULT_INSTANCE;
    static {
      // Immutable empty response shared by every builder and the parser of this type.
      DEFAULT_INSTANCE = new PageDynamicResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PageDynamicResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PageDynamicResp> PARSER;

    /**
     * Routes through the GET_PARSER case, so the first call creates the parser.
     */
    public static Parser<PageDynamicResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of a group, shared by PageModuleGroup and its Builder.
   */
  public interface PageModuleGroupOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required uint32 moduleGroupType = 1;</code>
     */
    boolean hasModuleGroupType();
    /**
     * <code>required uint32 moduleGroupType = 1;</code>
     */
    int getModuleGroupType();

    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    java.util.List<PageModuleItem> 
        getPageModuleItemListList();
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    PageModuleItem getPageModuleItemList(int index);
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    int getPageModuleItemListCount();
  }
  /**
   * Group nested in PageDynamicResp: one required type number plus an ordered list of
   * PageModuleItem entries, each required to be complete.
   */
  public  static final class PageModuleGroup extends
          GeneratedMessageLite<
          PageModuleGroup, PageModuleGroup.Builder> implements
          PageModuleGroupOrBuilder {
    /**
     * The item list starts as the shared empty list, so counts read 0 rather than failing on null.
     */
    private PageModuleGroup() {
      pageModuleItemList_ = emptyProtobufList();
    }
    /**
     * Bit 0x1 tracks moduleGroupType; the item list needs no bit since an empty list writes
     * nothing.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int MODULEGROUPTYPE_FIELD_NUMBER = 1;
    private int moduleGroupType_;
    /**
     * <code>required uint32 moduleGroupType = 1;</code>
     */
    public boolean hasModuleGroupType() {
      // True after any set or parse of field 1, even when the value is 0.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 moduleGroupType = 1;</code>
     */
    public int getModuleGroupType() {
      return moduleGroupType_;
    }
    /**
     * <code>required uint32 moduleGroupType = 1;</code>
     */
    private void setModuleGroupType(int value) {
      // Sets the bit alongside the value so writeTo emits the field and IS_INITIALIZED accepts the
      // group.
      bitField0_ |= 0x00000001;
      moduleGroupType_ = value;
    }
    /**
     * <code>required uint32 moduleGroupType = 1;</code>
     */
    private void clearModuleGroupType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      moduleGroupType_ = 0;
    }

    public static final int PAGEMODULEITEMLIST_FIELD_NUMBER = 2;
    /**
     * Shared empty list until the first change; mutators copy it before editing.
     */
    private Internal.ProtobufList<PageModuleItem> pageModuleItemList_;
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    public List<PageModuleItem> getPageModuleItemListList() {
      // Returns the backing list itself; on built groups it is frozen.
      return pageModuleItemList_;
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    public List<? extends PageModuleItemOrBuilder> 
        getPageModuleItemListOrBuilderList() {
      return pageModuleItemList_;
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    public int getPageModuleItemListCount() {
      return pageModuleItemList_.size();
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    public PageModuleItem getPageModuleItemList(int index) {
      return pageModuleItemList_.get(index);
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    public PageModuleItemOrBuilder getPageModuleItemListOrBuilder(
        int index) {
      return pageModuleItemList_.get(index);
    }
    /**
     * Replaces a frozen or shared list with a modifiable copy before any item mutator changes it.
     */
    private void ensurePageModuleItemListIsMutable() {
      if (!pageModuleItemList_.isModifiable()) {
        pageModuleItemList_ =
            GeneratedMessageLite.mutableCopy(pageModuleItemList_);
       }
    }

    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    private void setPageModuleItemList(
        int index, PageModuleItem value) {
      // Null items are rejected before any copy is made.
      if (value == null) {
    throw new NullPointerException();
  }
  ensurePageModuleItemListIsMutable();
      pageModuleItemList_.set(index, value);
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    private void setPageModuleItemList(
        int index, PageModuleItem.Builder builderForValue) {
      ensurePageModuleItemListIsMutable();
      // Builds the item first, which enforces its required moduleId.
      pageModuleItemList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    private void addPageModuleItemList(PageModuleItem value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensurePageModuleItemListIsMutable();
      // Appends in order; the same item may appear more than once.
      pageModuleItemList_.add(value);
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    private void addPageModuleItemList(
        int index, PageModuleItem value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensurePageModuleItemListIsMutable();
      // Inserts before position index, shifting later items; index equal to the count appends.
      pageModuleItemList_.add(index, value);
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    private void addPageModuleItemList(
        PageModuleItem.Builder builderForValue) {
      ensurePageModuleItemListIsMutable();
      pageModuleItemList_.add(builderForValue.build());
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    private void addPageModuleItemList(
        int index, PageModuleItem.Builder builderForValue) {
      ensurePageModuleItemListIsMutable();
      pageModuleItemList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    private void addAllPageModuleItemList(
        Iterable<? extends PageModuleItem> values) {
      ensurePageModuleItemListIsMutable();
      // Appends each item from the iterable in order after ensuring mutability.
      AbstractMessageLite.addAll(
          values, pageModuleItemList_);
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    private void clearPageModuleItemList() {
      // Swaps in the shared empty list rather than clearing in place, so lists held by earlier
      // built groups keep their items.
      pageModuleItemList_ = emptyProtobufList();
    }
    /**
     * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
     */
    private void removePageModuleItemList(int index) {
      ensurePageModuleItemListIsMutable();
      // Removes by index after copying; later items move one position left.
      pageModuleItemList_.remove(index);
    }

    /**
     * Writes moduleGroupType when set, then one record per item, then unknown-field bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, moduleGroupType_);
      }
      for (int i = 0; i < pageModuleItemList_.size(); i++) {
        // Each item is written as tag 18 (field 2, length-delimited), its length and its encoding.
        output.writeMessage(2, pageModuleItemList_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached size; -1 means not computed yet.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, moduleGroupType_);
      }
      // Example: moduleGroupType 2 (2 bytes) plus one 4-byte item (1 + 1 + 4) gives 8 bytes.
      for (int i = 0; i < pageModuleItemList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, pageModuleItemList_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a standalone group; readMessage inside PageDynamicResp uses the same parser for
     * nested ones.
     */
    public static PageModuleGroup parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PageModuleGroup parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PageModuleGroup parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PageModuleGroup parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PageModuleGroup parseFrom(java.io.InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PageModuleGroup parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PageModuleGroup parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PageModuleGroup parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PageModuleGroup parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PageModuleGroup parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * New builder with no type and no items; build() fails until moduleGroupType is set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PageModuleGroup prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
            PageModuleGroup, Builder> implements
            PageModuleGroupOrBuilder {
      /**
       * Wraps a mutable copy of the empty default.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 moduleGroupType = 1;</code>
       */
      public boolean hasModuleGroupType() {
        return instance.hasModuleGroupType();
      }
      /**
       * <code>required uint32 moduleGroupType = 1;</code>
       */
      public int getModuleGroupType() {
        return instance.getModuleGroupType();
      }
      /**
       * <code>required uint32 moduleGroupType = 1;</code>
       */
      public Builder setModuleGroupType(int value) {
        copyOnWrite();
        // Copies first, then sets the type and its presence bit.
        instance.setModuleGroupType(value);
        return this;
      }
      /**
       * <code>required uint32 moduleGroupType = 1;</code>
       */
      public Builder clearModuleGroupType() {
        copyOnWrite();
        instance.clearModuleGroupType();
        return this;
      }

      /**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public List<PageModuleItem> getPageModuleItemListList() {
        // Unmodifiable view over the wrapped instance's list.
        return java.util.Collections.unmodifiableList(
            instance.getPageModuleItemListList());
      }
      /**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public int getPageModuleItemListCount() {
        return instance.getPageModuleItemListCount();
      }/**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public PageModuleItem getPageModuleItemList(int index) {
        return instance.getPageModuleItemList(index);
      }
      /**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public Builder setPageModuleItemList(
          int index, PageModuleItem value) {
        copyOnWrite();
        // Replaces the item at index after copying; throws on null or a bad index.
        instance.setPageModuleItemList(index, value);
        return this;
      }
      /**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public Builder setPageModuleItemList(
          int index, PageModuleItem.Builder builderForValue) {
        copyOnWrite();
        instance.setPageModuleItemList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public Builder addPageModuleItemList(PageModuleItem value) {
        copyOnWrite();
        // Appends an item after copying the wrapped instance.
        instance.addPageModuleItemList(value);
        return this;
      }
      /**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public Builder addPageModuleItemList(
          int index, PageModuleItem value) {
        copyOnWrite();
        instance.addPageModuleItemList(index, value);
        return this;
      }
      /**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public Builder addPageModuleItemList(
          PageModuleItem.Builder builderForValue) {
        copyOnWrite();
        instance.addPageModuleItemList(builderForValue);
        return this;
      }
      /**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public Builder addPageModuleItemList(
          int index, PageModuleItem.Builder builderForValue) {
        copyOnWrite();
        instance.addPageModuleItemList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public Builder addAllPageModuleItemList(
          Iterable<? extends PageModuleItem> values) {
        copyOnWrite();
        instance.addAllPageModuleItemList(values);
        return this;
      }
      /**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public Builder clearPageModuleItemList() {
        copyOnWrite();
        instance.clearPageModuleItemList();
        return this;
      }
      /**
       * <code>repeated PageModuleItem pageModuleItemList = 2;</code>
       */
      public Builder removePageModuleItemList(int index) {
        copyOnWrite();
        instance.removePageModuleItemList(index);
        return this;
      }

    }
    /**
     * Dispatch for the group: one required scalar and one item list.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PageModuleGroup();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // moduleGroupType is required; a group without it is incomplete regardless of its items.
          if (!hasModuleGroupType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each item must have its own moduleId; the first incomplete item decides the answer.
          for (int i = 0; i < getPageModuleItemListCount(); i++) {
            if (!getPageModuleItemList(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the item list as part of making the group immutable.
          pageModuleItemList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PageModuleGroup other = (PageModuleGroup) arg1;
          // Under merge, other's moduleGroupType replaces this one when other has it set.
          moduleGroupType_ = visitor.visitInt(hasModuleGroupType(), moduleGroupType_,
              other.hasModuleGroupType(), other.moduleGroupType_);
          // Under merge, other's items are appended after this group's.
          pageModuleItemList_= visitor.visitList(pageModuleItemList_, other.pageModuleItemList_);
          // Presence bits are combined only when merging.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: field 1 varint, the group type; last occurrence wins.
                case 8: {
                  bitField0_ |= 0x00000001;
                  moduleGroupType_ = input.readUInt32();
                  break;
                }
                // Tag 18: field 2 length-delimited, one PageModuleItem per occurrence.
                case 18: {
                  // Copies the frozen constructor list before the first parsed item is added.
                  if (!pageModuleItemList_.isModifiable()) {
                    pageModuleItemList_ =
                        GeneratedMessageLite.mutableCopy(pageModuleItemList_);
                  }
                  pageModuleItemList_.add(
                      input.readMessage(PageModuleItem.parser(), extensionRegistry));
                  break;
                }
                // Other tags are kept as unknown fields; an end-group tag ends the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wraps the error with the partial group attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by fall-through once MERGE_FROM_STREAM finishes.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
    // Lazily creates the parser under this class's lock.
    synchronized (PageModuleGroup.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<PageModuleGroup>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    private static final PageModuleGroup DEFAULT_INSTANCE;
    static {
      // Immutable empty group shared by builders and the parser.
      DEFAULT_INSTANCE = new PageModuleGroup();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PageModuleGroup getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PageModuleGroup> PARSER;

    public static Parser<PageModuleGroup> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of one page item, shared by the message and its Builder.
   */
  public interface PageModuleItemOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required uint32 moduleId = 1;</code>
     */
    boolean hasModuleId();
    /**
     * <code>required uint32 moduleId = 1;</code>
     */
    int getModuleId();

    /**
     * <code>optional bool settable = 2;</code>
     */
    boolean hasSettable();
    /**
     * <code>optional bool settable = 2;</code>
     */
    boolean getSettable();

    /**
     * <code>optional uint32 moduleDisplayType = 3;</code>
     */
    boolean hasModuleDisplayType();
    /**
     * <code>optional uint32 moduleDisplayType = 3;</code>
     */
    int getModuleDisplayType();

    /**
     * <code>optional string settingPicture = 4;</code>
     */
    boolean hasSettingPicture();
    /**
     * <code>optional string settingPicture = 4;</code>
     */
    String getSettingPicture();
    /**
     * <code>optional string settingPicture = 4;</code>
     */
    ByteString
        getSettingPictureBytes();

    /**
     * <code>optional string moduleName = 5;</code>
     */
    boolean hasModuleName();
    /**
     * <code>optional string moduleName = 5;</code>
     */
    String getModuleName();
    /**
     * <code>optional string moduleName = 5;</code>
     */
    ByteString
        getModuleNameBytes();
  }
  /**
   * Leaf of the page response: a required moduleId plus optional flag, display number and two
   * strings.
   */
  public  static final class PageModuleItem extends
          GeneratedMessageLite<
          PageModuleItem, PageModuleItem.Builder> implements
          PageModuleItemOrBuilder {
    /**
     * Both strings start empty, so their getters return "" on an item where they were never set.
     */
    private PageModuleItem() {
      settingPicture_ = "";
      moduleName_ = "";
    }
    /**
     * Presence bits: 0x1 moduleId, 0x2 settable, 0x4 moduleDisplayType, 0x8 settingPicture, 0x10
     * moduleName.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int MODULEID_FIELD_NUMBER = 1;
    private int moduleId_;
    /**
     * <code>required uint32 moduleId = 1;</code>
     */
    public boolean hasModuleId() {
      // True only after moduleId was set or parsed; it is the item's single required field.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 moduleId = 1;</code>
     */
    public int getModuleId() {
      return moduleId_;
    }
    /**
     * <code>required uint32 moduleId = 1;</code>
     */
    private void setModuleId(int value) {
      bitField0_ |= 0x00000001;
      moduleId_ = value;
    }
    /**
     * <code>required uint32 moduleId = 1;</code>
     */
    private void clearModuleId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      moduleId_ = 0;
    }

    public static final int SETTABLE_FIELD_NUMBER = 2;
    /**
     * Defaults to false; hasSettable tells an explicit false apart from an absent flag.
     */
    private boolean settable_;
    /**
     * <code>optional bool settable = 2;</code>
     */
    public boolean hasSettable() {
      // Bit 0x2, separate from the stored boolean.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional bool settable = 2;</code>
     */
    public boolean getSettable() {
      return settable_;
    }
    /**
     * <code>optional bool settable = 2;</code>
     */
    private void setSettable(boolean value) {
      bitField0_ |= 0x00000002;
      settable_ = value;
    }
    /**
     * <code>optional bool settable = 2;</code>
     */
    private void clearSettable() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Clears the bit and resets the flag to false.
      settable_ = false;
    }

    public static final int MODULEDISPLAYTYPE_FIELD_NUMBER = 3;
    private int moduleDisplayType_;
    /**
     * <code>optional uint32 moduleDisplayType = 3;</code>
     */
    public boolean hasModuleDisplayType() {
      // Bit 0x4; an optional number, so its absence does not affect IS_INITIALIZED.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional uint32 moduleDisplayType = 3;</code>
     */
    public int getModuleDisplayType() {
      return moduleDisplayType_;
    }
    /**
     * <code>optional uint32 moduleDisplayType = 3;</code>
     */
    private void setModuleDisplayType(int value) {
      bitField0_ |= 0x00000004;
      moduleDisplayType_ = value;
    }
    /**
     * <code>optional uint32 moduleDisplayType = 3;</code>
     */
    private void clearModuleDisplayType() {
      bitField0_ = (bitField0_ & ~0x00000004);
      moduleDisplayType_ = 0;
    }

    public static final int SETTINGPICTURE_FIELD_NUMBER = 4;
    /**
     * Not null once constructed; setters reject null and clear restores the default's value.
     */
    private String settingPicture_;
    /**
     * <code>optional string settingPicture = 4;</code>
     */
    public boolean hasSettingPicture() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string settingPicture = 4;</code>
     */
    public String getSettingPicture() {
      return settingPicture_;
    }
    /**
     * <code>optional string settingPicture = 4;</code>
     */
    public ByteString
        getSettingPictureBytes() {
      // Re-encodes the string to UTF-8 on each call.
      return ByteString.copyFromUtf8(settingPicture_);
    }
    /**
     * <code>optional string settingPicture = 4;</code>
     */
    private void setSettingPicture(
        String value) {
      // Rejects null before touching the presence bit.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      settingPicture_ = value;
    }
    /**
     * <code>optional string settingPicture = 4;</code>
     */
    private void clearSettingPicture() {
      bitField0_ = (bitField0_ & ~0x00000008);
      // Restores the default value and drops bit 0x8 so writeTo omits the field.
      settingPicture_ = getDefaultInstance().getSettingPicture();
    }
    /**
     * <code>optional string settingPicture = 4;</code>
     */
    private void setSettingPictureBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      // Stores raw bytes decoded as UTF-8 and marks the field present.
      settingPicture_ = value.toStringUtf8();
    }

    public static final int MODULENAME_FIELD_NUMBER = 5;
    private String moduleName_;
    /**
     * <code>optional string moduleName = 5;</code>
     */
    public boolean hasModuleName() {
      // Bit 0x10, the highest bit used in this message.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string moduleName = 5;</code>
     */
    public String getModuleName() {
      return moduleName_;
    }
    /**
     * <code>optional string moduleName = 5;</code>
     */
    public ByteString
        getModuleNameBytes() {
      return ByteString.copyFromUtf8(moduleName_);
    }
    /**
     * <code>optional string moduleName = 5;</code>
     */
    private void setModuleName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      moduleName_ = value;
    }
    /**
     * <code>optional string moduleName = 5;</code>
     */
    private void clearModuleName() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Restores the default's empty value and clears bit 0x10.
      moduleName_ = getDefaultInstance().getModuleName();
    }
    /**
     * <code>optional string moduleName = 5;</code>
     */
    private void setModuleNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      // Decodes the bytes as UTF-8; the field counts as present even for zero bytes.
      moduleName_ = value.toStringUtf8();
    }

    /**
     * Writes the five fields in number order, each only when its bit is set, then unknown-field
     * bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, moduleId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // An explicit false is still written, as 0x10 0x00, because presence rather than value
        // decides.
        output.writeBool(2, settable_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, moduleDisplayType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getSettingPicture());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getModuleName());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached after the first computation; setters do not reset it.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, moduleId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // A bool always costs 2 bytes here, one tag and one value byte.
        size += CodedOutputStream
          .computeBoolSize(2, settable_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt32Size(3, moduleDisplayType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeStringSize(4, getSettingPicture());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Example: moduleId 7 (2), settable true (2) and moduleName abc (1 + 1 + 3) give 9 bytes.
        size += CodedOutputStream
          .computeStringSize(5, getModuleName());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Standalone item parse; nested items are read through the same parser.
     */
    public static PageModuleItem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PageModuleItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PageModuleItem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PageModuleItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PageModuleItem parseFrom(java.io.InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PageModuleItem parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PageModuleItem parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PageModuleItem parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PageModuleItem parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PageModuleItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Empty builder; build() fails until moduleId is set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PageModuleItem prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
            PageModuleItem, Builder> implements
            PageModuleItemOrBuilder {
      /**
       * Wraps a mutable copy of the empty default item.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 moduleId = 1;</code>
       */
      public boolean hasModuleId() {
        return instance.hasModuleId();
      }
      /**
       * <code>required uint32 moduleId = 1;</code>
       */
      public int getModuleId() {
        return instance.getModuleId();
      }
      /**
       * <code>required uint32 moduleId = 1;</code>
       */
      public Builder setModuleId(int value) {
        copyOnWrite();
        instance.setModuleId(value);
        return this;
      }
      /**
       * <code>required uint32 moduleId = 1;</code>
       */
      public Builder clearModuleId() {
        copyOnWrite();
        instance.clearModuleId();
        return this;
      }

      /**
       * <code>optional bool settable = 2;</code>
       */
      public boolean hasSettable() {
        return instance.hasSettable();
      }
      /**
       * <code>optional bool settable = 2;</code>
       */
      public boolean getSettable() {
        return instance.getSettable();
      }
      /**
       * <code>optional bool settable = 2;</code>
       */
      public Builder setSettable(boolean value) {
        copyOnWrite();
        // Copies, then sets the flag and marks it present, even for false.
        instance.setSettable(value);
        return this;
      }
      /**
       * <code>optional bool settable = 2;</code>
       */
      public Builder clearSettable() {
        copyOnWrite();
        instance.clearSettable();
        return this;
      }

      /**
       * <code>optional uint32 moduleDisplayType = 3;</code>
       */
      public boolean hasModuleDisplayType() {
        return instance.hasModuleDisplayType();
      }
      /**
       * <code>optional uint32 moduleDisplayType = 3;</code>
       */
      public int getModuleDisplayType() {
        return instance.getModuleDisplayType();
      }
      /**
       * <code>optional uint32 moduleDisplayType = 3;</code>
       */
      public Builder setModuleDisplayType(int value) {
        copyOnWrite();
        instance.setModuleDisplayType(value);
        return this;
      }
      /**
       * <code>optional uint32 moduleDisplayType = 3;</code>
       */
      public Builder clearModuleDisplayType() {
        copyOnWrite();
        instance.clearModuleDisplayType();
        return this;
      }

      /**
       * <code>optional string settingPicture = 4;</code>
       */
      public boolean hasSettingPicture() {
        return instance.hasSettingPicture();
      }
      /**
       * <code>optional string settingPicture = 4;</code>
       */
      public String getSettingPicture() {
        return instance.getSettingPicture();
      }
      /**
       * <code>optional string settingPicture = 4;</code>
       */
      public ByteString
          getSettingPictureBytes() {
        return instance.getSettingPictureBytes();
      }
      /**
       * <code>optional string settingPicture = 4;</code>
       */
      public Builder setSettingPicture(
          String value) {
        copyOnWrite();
        // Copies first; a null string then throws from the instance setter.
        instance.setSettingPicture(value);
        return this;
      }
      /**
       * <code>optional string settingPicture = 4;</code>
       */
      public Builder clearSettingPicture() {
        copyOnWrite();
        instance.clearSettingPicture();
        return this;
      }
      /**
       * <code>optional string settingPicture = 4;</code>
       */
      public Builder setSettingPictureBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSettingPictureBytes(value);
        return this;
      }

      /**
       * <code>optional string moduleName = 5;</code>
       */
      public boolean hasModuleName() {
        return instance.hasModuleName();
      }
      /**
       * <code>optional string moduleName = 5;</code>
       */
      public String getModuleName() {
        return instance.getModuleName();
      }
      /**
       * <code>optional string moduleName = 5;</code>
       */
      public ByteString
          getModuleNameBytes() {
        return instance.getModuleNameBytes();
      }
      /**
       * <code>optional string moduleName = 5;</code>
       */
      public Builder setModuleName(
          String value) {
        copyOnWrite();
        // Same null rule as the picture setter, applied to field 5.
        instance.setModuleName(value);
        return this;
      }
      /**
       * <code>optional string moduleName = 5;</code>
       */
      public Builder clearModuleName() {
        copyOnWrite();
        instance.clearModuleName();
        return this;
      }
      /**
       * <code>optional string moduleName = 5;</code>
       */
      public Builder setModuleNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setModuleNameBytes(value);
        return this;
      }

    }
    /**
     * Dispatch for the item: five scalars, no lists.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PageModuleItem();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // moduleId is the only required field; the four optional ones never make an item
          // incomplete.
          if (!hasModuleId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No lists to freeze, so nothing happens.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PageModuleItem other = (PageModuleItem) arg1;
          moduleId_ = visitor.visitInt(hasModuleId(), moduleId_,
              other.hasModuleId(), other.moduleId_);
          // visitBoolean uses both presence flags, so under merge an explicit false in other
          // overrides a true here.
          settable_ = visitor.visitBoolean(hasSettable(), settable_,
              other.hasSettable(), other.settable_);
          moduleDisplayType_ = visitor.visitInt(hasModuleDisplayType(), moduleDisplayType_,
              other.hasModuleDisplayType(), other.moduleDisplayType_);
          // Strings follow the same rule: under merge, other's value wins only when other has it
          // set.
          settingPicture_ = visitor.visitString(
              hasSettingPicture(), settingPicture_,
              other.hasSettingPicture(), other.settingPicture_);
          moduleName_ = visitor.visitString(
              hasModuleName(), moduleName_,
              other.hasModuleName(), other.moduleName_);
          // Presence bits are combined only on merge.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: field 1 varint, the module id.
                case 8: {
                  bitField0_ |= 0x00000001;
                  moduleId_ = input.readUInt32();
                  break;
                }
                // Tag 16: field 2 varint read as a bool.
                case 16: {
                  bitField0_ |= 0x00000002;
                  settable_ = input.readBool();
                  break;
                }
                // Tag 24: field 3 varint, the display number.
                case 24: {
                  bitField0_ |= 0x00000004;
                  moduleDisplayType_ = input.readUInt32();
                  break;
                }
                // Tag 34: field 4 length-delimited, read as a UTF-8 string.
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  settingPicture_ = s;
                  break;
                }
                // Tag 42: field 5 length-delimited, the module name.
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  moduleName_ = s;
                  break;
                }
                // Other tags are stored as unknown fields; an end-group tag stops reading.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wraps with the partial item attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also the landing point after MERGE_FROM_STREAM falls through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
    // Lazy parser creation under the class lock.
    synchronized (PageModuleItem.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<PageModuleItem>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    private static final PageModuleItem DEFAULT_INSTANCE;
    static {
      // Immutable empty item shared by builders and the parser.
      DEFAULT_INSTANCE = new PageModuleItem();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PageModuleItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PageModuleItem> PARSER;

    public static Parser<PageModuleItem> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of the version request, shared by message and Builder.
   */
  public interface FunctionDynamicReqOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required uint32 version = 1;</code>
     */
    boolean hasVersion();
    /**
     * <code>required uint32 version = 1;</code>
     */
    int getVersion();
  }
  /**
   * <pre>
   *请求
   * </pre>
   */
  public  static final class FunctionDynamicReq extends
          GeneratedMessageLite<
          FunctionDynamicReq, FunctionDynamicReq.Builder> implements
          FunctionDynamicReqOrBuilder {
    /**
     * Starts with version 0 and its presence bit clear.
     */
    private FunctionDynamicReq() {
    }
    /**
     * Bit 0x1 marks version as set; it is the only bit used.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * uint32 in a Java int; values above 2147483647 appear negative.
     */
    private int version_;
    /**
     * <code>required uint32 version = 1;</code>
     */
    public boolean hasVersion() {
      // True even when version is 0, as long as it was set or parsed.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 version = 1;</code>
     */
    public int getVersion() {
      return version_;
    }
    /**
     * <code>required uint32 version = 1;</code>
     */
    private void setVersion(int value) {
      // Sets the bit with the value so the required check passes and writeTo emits it.
      bitField0_ |= 0x00000001;
      version_ = value;
    }
    /**
     * <code>required uint32 version = 1;</code>
     */
    private void clearVersion() {
      // Clears the bit and zeroes the value; build() then fails again.
      bitField0_ = (bitField0_ & ~0x00000001);
      version_ = 0;
    }

    /**
     * Writes version only if set, then the unknown-field bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, version_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached size, -1 until first computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: version 127 costs 2 bytes, while 128 costs 3 because its varint becomes 0x80
        // 0x01.
        size += CodedOutputStream
          .computeUInt32Size(1, version_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses the request; a missing version is caught by IS_INITIALIZED, not by the read loop.
     */
    public static FunctionDynamicReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionDynamicReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionDynamicReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionDynamicReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionDynamicReq parseFrom(java.io.InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionDynamicReq parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read for streams holding several messages.
     */
    public static FunctionDynamicReq parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionDynamicReq parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FunctionDynamicReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionDynamicReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Empty builder; build() fails until setVersion has run.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FunctionDynamicReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *请求
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
            FunctionDynamicReq, Builder> implements
            FunctionDynamicReqOrBuilder {
      /**
       * Wraps a mutable copy of the empty default request.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 version = 1;</code>
       */
      public boolean hasVersion() {
        return instance.hasVersion();
      }
      /**
       * <code>required uint32 version = 1;</code>
       */
      public int getVersion() {
        return instance.getVersion();
      }
      /**
       * <code>required uint32 version = 1;</code>
       */
      public Builder setVersion(int value) {
        // Copies first so a request already built keeps its version.
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <code>required uint32 version = 1;</code>
       */
      public Builder clearVersion() {
        // Copies first, then unsets version.
        copyOnWrite();
        instance.clearVersion();
        return this;
      }

    }
    /**
     * Dispatch for the version request: one required scalar, no lists.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FunctionDynamicReq();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // version is the only required field; its absence alone makes the request incomplete.
          if (!hasVersion()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No lists, nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FunctionDynamicReq other = (FunctionDynamicReq) arg1;
          // Under merge, other's version replaces this one when other has it.
          version_ = visitor.visitInt(hasVersion(), version_,
              other.hasVersion(), other.version_);
          // Presence bits are combined only when merging.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: field 1 varint, the version; the last occurrence wins.
                case 8: {
                  bitField0_ |= 0x00000001;
                  version_ = input.readUInt32();
                  break;
                }
                // Unknown tags are kept; an end-group tag ends the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wraps with the partial request attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by fall-through from MERGE_FROM_STREAM.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
    // Lazy parser creation under this class's lock.
    synchronized (FunctionDynamicReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<FunctionDynamicReq>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    private static final FunctionDynamicReq DEFAULT_INSTANCE;
    static {
      // Immutable empty request shared by builders and the parser.
      DEFAULT_INSTANCE = new FunctionDynamicReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FunctionDynamicReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FunctionDynamicReq> PARSER;

    public static Parser<FunctionDynamicReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of the function response, shared by message and Builder.
   */
  public interface FunctionDynamicRespOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required uint32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * <code>required uint32 code = 1;</code>
     */
    int getCode();

    /**
     * <code>optional string desc = 2;</code>
     */
    boolean hasDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    String getDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    ByteString
        getDescBytes();

    /**
     * <code>required uint32 version = 3;</code>
     */
    boolean hasVersion();
    /**
     * <code>required uint32 version = 3;</code>
     */
    int getVersion();

    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    java.util.List<FunctionComponentList> 
        getFunctionListList();
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    FunctionComponentList getFunctionList(int index);
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    int getFunctionListCount();
  }
  /**
   * <pre>
   *返回
   * </pre>
   */
  public  static final class FunctionDynamicResp extends
          GeneratedMessageLite<
          FunctionDynamicResp, FunctionDynamicResp.Builder> implements
          FunctionDynamicRespOrBuilder {
    /**
     * desc starts empty and the list as the shared empty list.
     */
    private FunctionDynamicResp() {
      desc_ = "";
      functionList_ = emptyProtobufList();
    }
    /**
     * Presence bits: 0x1 code, 0x2 desc, 0x4 version; the list has no bit.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    public int getCode() {
      return code_;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    /**
     * Not null once constructed; every assignment path supplies a string.
     */
    private String desc_;
    /**
     * <code>optional string desc = 2;</code>
     */
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public String getDesc() {
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public ByteString
        getDescBytes() {
      // Encodes to UTF-8 on every call; e.g. 请求 becomes six bytes.
      return ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        String value) {
      // Null rejected before the presence bit changes.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      desc_ = value;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Restores the default's value and clears bit 0x2.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      // Decodes raw bytes as UTF-8 and marks desc present.
      desc_ = value.toStringUtf8();
    }

    public static final int VERSION_FIELD_NUMBER = 3;
    /**
     * Required; IS_INITIALIZED checks it after code.
     */
    private int version_;
    /**
     * <code>required uint32 version = 3;</code>
     */
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required uint32 version = 3;</code>
     */
    public int getVersion() {
      return version_;
    }
    /**
     * <code>required uint32 version = 3;</code>
     */
    private void setVersion(int value) {
      bitField0_ |= 0x00000004;
      version_ = value;
    }
    /**
     * <code>required uint32 version = 3;</code>
     */
    private void clearVersion() {
      bitField0_ = (bitField0_ & ~0x00000004);
      version_ = 0;
    }

    public static final int FUNCTIONLIST_FIELD_NUMBER = 4;
    /**
     * Shared empty list until first changed, then a private mutable copy.
     */
    private Internal.ProtobufList<FunctionComponentList> functionList_;
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    public List<FunctionComponentList> getFunctionListList() {
      // Returns the backing list, frozen on built responses.
      return functionList_;
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    public List<? extends FunctionComponentListOrBuilder> 
        getFunctionListOrBuilderList() {
      return functionList_;
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    public int getFunctionListCount() {
      return functionList_.size();
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    public FunctionComponentList getFunctionList(int index) {
      return functionList_.get(index);
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    public FunctionComponentListOrBuilder getFunctionListOrBuilder(
        int index) {
      return functionList_.get(index);
    }
    /**
     * Copies a frozen or shared list before any mutator edits it.
     */
    private void ensureFunctionListIsMutable() {
      if (!functionList_.isModifiable()) {
        functionList_ =
            GeneratedMessageLite.mutableCopy(functionList_);
       }
    }

    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    private void setFunctionList(
        int index, FunctionComponentList value) {
      // Rejects null before copying or changing the list.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureFunctionListIsMutable();
      functionList_.set(index, value);
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    private void setFunctionList(
        int index, FunctionComponentList.Builder builderForValue) {
      ensureFunctionListIsMutable();
      // Building the element enforces its required accountType and its components.
      functionList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    private void addFunctionList(FunctionComponentList value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureFunctionListIsMutable();
      functionList_.add(value);
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    private void addFunctionList(
        int index, FunctionComponentList value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureFunctionListIsMutable();
      // Inserts at index, shifting later entries; index may equal the count.
      functionList_.add(index, value);
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    private void addFunctionList(
        FunctionComponentList.Builder builderForValue) {
      ensureFunctionListIsMutable();
      functionList_.add(builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    private void addFunctionList(
        int index, FunctionComponentList.Builder builderForValue) {
      ensureFunctionListIsMutable();
      functionList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    private void addAllFunctionList(
        Iterable<? extends FunctionComponentList> values) {
      ensureFunctionListIsMutable();
      // Appends each value in order after ensuring mutability.
      AbstractMessageLite.addAll(
          values, functionList_);
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    private void clearFunctionList() {
      // Swaps in the shared empty list so lists in earlier built responses are unaffected.
      functionList_ = emptyProtobufList();
    }
    /**
     * <code>repeated FunctionComponentList functionList = 4;</code>
     */
    private void removeFunctionList(int index) {
      ensureFunctionListIsMutable();
      // Removes by index after copying.
      functionList_.remove(index);
    }

    /**
     * Writes code, desc and version when set, then one record per list entry, then unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, version_);
      }
      for (int i = 0; i < functionList_.size(); i++) {
        // Each entry is tag 34 (field 4, length-delimited), its length, then its encoding.
        output.writeMessage(4, functionList_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached size; setters leave it unchanged.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // String size counts UTF-8 bytes plus tag and length prefix.
        size += CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt32Size(3, version_);
      }
      // Example: code 0 (2) and version 1 (2) plus one 10-byte entry (1 + 1 + 10) total 16 bytes.
      for (int i = 0; i < functionList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, functionList_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole response; required fields are checked separately by IS_INITIALIZED.
     */
    public static FunctionDynamicResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionDynamicResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionDynamicResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionDynamicResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionDynamicResp parseFrom(java.io.InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionDynamicResp parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FunctionDynamicResp parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionDynamicResp parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FunctionDynamicResp parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionDynamicResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Empty builder; build() fails until code and version are both set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FunctionDynamicResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     *返回
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
            FunctionDynamicResp, Builder> implements
            FunctionDynamicRespOrBuilder {
      /**
       * Wraps a mutable copy of the empty default.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 code = 1;</code>
       */
      public boolean hasCode() {
        return instance.hasCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder setCode(int value) {
        copyOnWrite();
        // Copies, then sets code and its bit.
        instance.setCode(value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>optional string desc = 2;</code>
       */
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          String value) {
        copyOnWrite();
        // Copies first; null then throws from the instance setter.
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDescBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * <code>required uint32 version = 3;</code>
       */
      public boolean hasVersion() {
        return instance.hasVersion();
      }
      /**
       * <code>required uint32 version = 3;</code>
       */
      public int getVersion() {
        return instance.getVersion();
      }
      /**
       * <code>required uint32 version = 3;</code>
       */
      public Builder setVersion(int value) {
        copyOnWrite();
        // version is required, so build() fails until this has run.
        instance.setVersion(value);
        return this;
      }
      /**
       * <code>required uint32 version = 3;</code>
       */
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }

      /**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public List<FunctionComponentList> getFunctionListList() {
        // Unmodifiable view, so list edits must use the builder methods that copy first.
        return java.util.Collections.unmodifiableList(
            instance.getFunctionListList());
      }
      /**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public int getFunctionListCount() {
        return instance.getFunctionListCount();
      }/**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public FunctionComponentList getFunctionList(int index) {
        return instance.getFunctionList(index);
      }
      /**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public Builder setFunctionList(
          int index, FunctionComponentList value) {
        copyOnWrite();
        instance.setFunctionList(index, value);
        return this;
      }
      /**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public Builder setFunctionList(
          int index, FunctionComponentList.Builder builderForValue) {
        copyOnWrite();
        instance.setFunctionList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public Builder addFunctionList(FunctionComponentList value) {
        copyOnWrite();
        // Appends after copying; the entry's own completeness is checked at build().
        instance.addFunctionList(value);
        return this;
      }
      /**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public Builder addFunctionList(
          int index, FunctionComponentList value) {
        copyOnWrite();
        instance.addFunctionList(index, value);
        return this;
      }
      /**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public Builder addFunctionList(
          FunctionComponentList.Builder builderForValue) {
        copyOnWrite();
        instance.addFunctionList(builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public Builder addFunctionList(
          int index, FunctionComponentList.Builder builderForValue) {
        copyOnWrite();
        instance.addFunctionList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public Builder addAllFunctionList(
          Iterable<? extends FunctionComponentList> values) {
        copyOnWrite();
        // Appends every value in order after one copy.
        instance.addAllFunctionList(values);
        return this;
      }
      /**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public Builder clearFunctionList() {
        copyOnWrite();
        instance.clearFunctionList();
        return this;
      }
      /**
       * <code>repeated FunctionComponentList functionList = 4;</code>
       */
      public Builder removeFunctionList(int index) {
        copyOnWrite();
        instance.removeFunctionList(index);
        return this;
      }

    }
    /**
     * Dispatch for the function response: three scalars and one list.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FunctionDynamicResp();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // code is checked first; without it the response is incomplete.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // version is the second required field; e.g. code alone still yields null here.
          if (!hasVersion()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each entry must be complete: its accountType and each component's id and display type.
          for (int i = 0; i < getFunctionListCount(); i++) {
            if (!getFunctionList(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list when the response becomes immutable.
          functionList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FunctionDynamicResp other = (FunctionDynamicResp) arg1;
          // Under merge, each scalar present in other overwrites this one.
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          version_ = visitor.visitInt(hasVersion(), version_,
              other.hasVersion(), other.version_);
          // Under merge, other's entries are appended after this response's.
          functionList_= visitor.visitList(functionList_, other.functionList_);
          // Bits are OR'ed only on merge, so fields set in either side end up present.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18: field 2 length-delimited; the bit is set only after a successful read.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Tag 24: field 3 varint, the version.
                case 24: {
                  bitField0_ |= 0x00000004;
                  version_ = input.readUInt32();
                  break;
                }
                // Tag 34: field 4 length-delimited, one FunctionComponentList per occurrence.
                case 34: {
                  // Copies the frozen initial list before the first parsed entry is added.
                  if (!functionList_.isModifiable()) {
                    functionList_ =
                        GeneratedMessageLite.mutableCopy(functionList_);
                  }
                  functionList_.add(
                      input.readMessage(FunctionComponentList.parser(), extensionRegistry));
                  break;
                }
                // Other tags are preserved as unknown; an end-group tag ends the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wraps with the partial response attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by fall-through after parsing.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
    // Lazy parser creation under the class lock.
    synchronized (FunctionDynamicResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<FunctionDynamicResp>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    private static final FunctionDynamicResp DEFAULT_INSTANCE;
    static {
      // Immutable empty response shared by builders and the parser.
      DEFAULT_INSTANCE = new FunctionDynamicResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FunctionDynamicResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FunctionDynamicResp> PARSER;

    public static Parser<FunctionDynamicResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of one per-account component list, shared by message and Builder.
   */
  public interface FunctionComponentListOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required uint32 accountType = 1;</code>
     */
    boolean hasAccountType();
    /**
     * <code>required uint32 accountType = 1;</code>
     */
    int getAccountType();

    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    java.util.List<FunctionComponent> 
        getComponentListList();
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    FunctionComponent getComponentList(int index);
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    int getComponentListCount();
  }
  /**
   * Entry of FunctionDynamicResp: a required numeric account type and its FunctionComponent list.
   */
  public  static final class FunctionComponentList extends
          GeneratedMessageLite<
          FunctionComponentList, FunctionComponentList.Builder> implements
          FunctionComponentListOrBuilder {
    /**
     * The component list starts as the shared empty list.
     */
    private FunctionComponentList() {
      componentList_ = emptyProtobufList();
    }
    /**
     * Bit 0x1 marks accountType present; the list has no bit.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int ACCOUNTTYPE_FIELD_NUMBER = 1;
    /**
     * Numeric here, unlike the string accountType of FunctionComponentRoleList.
     */
    private int accountType_;
    /**
     * <code>required uint32 accountType = 1;</code>
     */
    public boolean hasAccountType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 accountType = 1;</code>
     */
    public int getAccountType() {
      return accountType_;
    }
    /**
     * <code>required uint32 accountType = 1;</code>
     */
    private void setAccountType(int value) {
      bitField0_ |= 0x00000001;
      accountType_ = value;
    }
    /**
     * <code>required uint32 accountType = 1;</code>
     */
    private void clearAccountType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      accountType_ = 0;
    }

    public static final int COMPONENTLIST_FIELD_NUMBER = 2;
    /**
     * Shared empty list until the first change.
     */
    private Internal.ProtobufList<FunctionComponent> componentList_;
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    public List<FunctionComponent> getComponentListList() {
      // Backing list itself, frozen on built messages.
      return componentList_;
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    public List<? extends FunctionComponentOrBuilder> 
        getComponentListOrBuilderList() {
      return componentList_;
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    public int getComponentListCount() {
      return componentList_.size();
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    public FunctionComponent getComponentList(int index) {
      return componentList_.get(index);
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    public FunctionComponentOrBuilder getComponentListOrBuilder(
        int index) {
      return componentList_.get(index);
    }
    /**
     * Copies a frozen or shared list before any component mutator runs.
     */
    private void ensureComponentListIsMutable() {
      if (!componentList_.isModifiable()) {
        componentList_ =
            GeneratedMessageLite.mutableCopy(componentList_);
       }
    }

    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void setComponentList(
        int index, FunctionComponent value) {
      // Rejects null before the list is touched.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureComponentListIsMutable();
      componentList_.set(index, value);
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void setComponentList(
        int index, FunctionComponent.Builder builderForValue) {
      ensureComponentListIsMutable();
      // Building the component enforces its componentId and displayType.
      componentList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void addComponentList(FunctionComponent value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureComponentListIsMutable();
      componentList_.add(value);
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void addComponentList(
        int index, FunctionComponent value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureComponentListIsMutable();
      // Inserts at index, shifting later components right.
      componentList_.add(index, value);
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void addComponentList(
        FunctionComponent.Builder builderForValue) {
      ensureComponentListIsMutable();
      componentList_.add(builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void addComponentList(
        int index, FunctionComponent.Builder builderForValue) {
      ensureComponentListIsMutable();
      componentList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void addAllComponentList(
        Iterable<? extends FunctionComponent> values) {
      ensureComponentListIsMutable();
      AbstractMessageLite.addAll(
          values, componentList_);
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void clearComponentList() {
      // Swaps in the shared empty list, leaving earlier built lists intact.
      componentList_ = emptyProtobufList();
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void removeComponentList(int index) {
      ensureComponentListIsMutable();
      componentList_.remove(index);
    }

    /**
     * Writes accountType when set, then each component, then unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, accountType_);
      }
      for (int i = 0; i < componentList_.size(); i++) {
        // Each component is tag 18 (field 2, length-delimited) plus length and body.
        output.writeMessage(2, componentList_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached size; -1 means not yet computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, accountType_);
      }
      // Example: accountType 1 (2 bytes) plus two 4-byte components (6 each) gives 14 bytes.
      for (int i = 0; i < componentList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, componentList_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Standalone parse; FunctionDynamicResp reads nested entries through the same parser.
     */
    public static FunctionComponentList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionComponentList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionComponentList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionComponentList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionComponentList parseFrom(java.io.InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionComponentList parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FunctionComponentList parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionComponentList parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FunctionComponentList parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionComponentList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Empty builder; build() fails until accountType is set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FunctionComponentList prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
            FunctionComponentList, Builder> implements
            FunctionComponentListOrBuilder {
      /**
       * Wraps a mutable copy of the empty default.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 accountType = 1;</code>
       */
      public boolean hasAccountType() {
        return instance.hasAccountType();
      }
      /**
       * <code>required uint32 accountType = 1;</code>
       */
      public int getAccountType() {
        return instance.getAccountType();
      }
      /**
       * <code>required uint32 accountType = 1;</code>
       */
      public Builder setAccountType(int value) {
        copyOnWrite();
        // Copies, then sets the account type and its bit.
        instance.setAccountType(value);
        return this;
      }
      /**
       * <code>required uint32 accountType = 1;</code>
       */
      public Builder clearAccountType() {
        copyOnWrite();
        instance.clearAccountType();
        return this;
      }

      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public List<FunctionComponent> getComponentListList() {
        // Unmodifiable view over the wrapped list.
        return java.util.Collections.unmodifiableList(
            instance.getComponentListList());
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public int getComponentListCount() {
        return instance.getComponentListCount();
      }/**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public FunctionComponent getComponentList(int index) {
        return instance.getComponentList(index);
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder setComponentList(
          int index, FunctionComponent value) {
        copyOnWrite();
        instance.setComponentList(index, value);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder setComponentList(
          int index, FunctionComponent.Builder builderForValue) {
        copyOnWrite();
        instance.setComponentList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder addComponentList(FunctionComponent value) {
        copyOnWrite();
        // Appends after copying; the component's own check runs at build().
        instance.addComponentList(value);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder addComponentList(
          int index, FunctionComponent value) {
        copyOnWrite();
        instance.addComponentList(index, value);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder addComponentList(
          FunctionComponent.Builder builderForValue) {
        copyOnWrite();
        instance.addComponentList(builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder addComponentList(
          int index, FunctionComponent.Builder builderForValue) {
        copyOnWrite();
        instance.addComponentList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder addAllComponentList(
          Iterable<? extends FunctionComponent> values) {
        copyOnWrite();
        instance.addAllComponentList(values);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder clearComponentList() {
        copyOnWrite();
        instance.clearComponentList();
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder removeComponentList(int index) {
        copyOnWrite();
        instance.removeComponentList(index);
        return this;
      }

    }
    /**
     * Dispatch for the numeric-account list.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FunctionComponentList();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // accountType is required before components are examined.
          if (!hasAccountType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each component needs both componentId and displayType.
          for (int i = 0; i < getComponentListCount(); i++) {
            if (!getComponentList(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the component list when made immutable.
          componentList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FunctionComponentList other = (FunctionComponentList) arg1;
          accountType_ = visitor.visitInt(hasAccountType(), accountType_,
              other.hasAccountType(), other.accountType_);
          // Under merge, other's components are appended after these.
          componentList_= visitor.visitList(componentList_, other.componentList_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: field 1 varint, the account type.
                case 8: {
                  bitField0_ |= 0x00000001;
                  accountType_ = input.readUInt32();
                  break;
                }
                // Tag 18: field 2 length-delimited, one FunctionComponent per occurrence; the
                // frozen initial list is copied first.
                case 18: {
                  if (!componentList_.isModifiable()) {
                    componentList_ =
                        GeneratedMessageLite.mutableCopy(componentList_);
                  }
                  componentList_.add(
                      input.readMessage(FunctionComponent.parser(), extensionRegistry));
                  break;
                }
                // Unknown tags are kept; an end-group tag stops the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by fall-through from MERGE_FROM_STREAM.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
    // Lazy parser creation under this class's lock.
    synchronized (FunctionComponentList.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<FunctionComponentList>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    private static final FunctionComponentList DEFAULT_INSTANCE;
    static {
      // Immutable empty list message shared by builders and the parser.
      DEFAULT_INSTANCE = new FunctionComponentList();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FunctionComponentList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FunctionComponentList> PARSER;

    public static Parser<FunctionComponentList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of one component, shared by message and Builder.
   */
  public interface FunctionComponentOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required uint32 componentId = 1;</code>
     */
    boolean hasComponentId();
    /**
     * <code>required uint32 componentId = 1;</code>
     */
    int getComponentId();

    /**
     * <code>required uint32 displayType = 2;</code>
     */
    boolean hasDisplayType();
    /**
     * <code>required uint32 displayType = 2;</code>
     */
    int getDisplayType();

    /**
     * <code>optional string tips = 3;</code>
     */
    boolean hasTips();
    /**
     * <code>optional string tips = 3;</code>
     */
    String getTips();
    /**
     * <code>optional string tips = 3;</code>
     */
    ByteString
        getTipsBytes();
  }
  /**
   * Leaf type nested in both FunctionComponentList and FunctionComponentRoleList: two required
   * numbers and optional text.
   */
  public  static final class FunctionComponent extends
          GeneratedMessageLite<
          FunctionComponent, FunctionComponent.Builder> implements
          FunctionComponentOrBuilder {
    /**
     * tips starts empty so getTips returns "" when unset.
     */
    private FunctionComponent() {
      tips_ = "";
    }
    /**
     * Presence bits: 0x1 componentId, 0x2 displayType, 0x4 tips.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int COMPONENTID_FIELD_NUMBER = 1;
    private int componentId_;
    /**
     * <code>required uint32 componentId = 1;</code>
     */
    public boolean hasComponentId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 componentId = 1;</code>
     */
    public int getComponentId() {
      return componentId_;
    }
    /**
     * <code>required uint32 componentId = 1;</code>
     */
    private void setComponentId(int value) {
      bitField0_ |= 0x00000001;
      componentId_ = value;
    }
    /**
     * <code>required uint32 componentId = 1;</code>
     */
    private void clearComponentId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      componentId_ = 0;
    }

    public static final int DISPLAYTYPE_FIELD_NUMBER = 2;
    /**
     * Second required number; a component missing it fails IS_INITIALIZED even with an id.
     */
    private int displayType_;
    /**
     * <code>required uint32 displayType = 2;</code>
     */
    public boolean hasDisplayType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required uint32 displayType = 2;</code>
     */
    public int getDisplayType() {
      return displayType_;
    }
    /**
     * <code>required uint32 displayType = 2;</code>
     */
    private void setDisplayType(int value) {
      bitField0_ |= 0x00000002;
      displayType_ = value;
    }
    /**
     * <code>required uint32 displayType = 2;</code>
     */
    private void clearDisplayType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      displayType_ = 0;
    }

    public static final int TIPS_FIELD_NUMBER = 3;
    /**
     * Not null once constructed; setters reject null.
     */
    private String tips_;
    /**
     * <code>optional string tips = 3;</code>
     */
    public boolean hasTips() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string tips = 3;</code>
     */
    public String getTips() {
      return tips_;
    }
    /**
     * <code>optional string tips = 3;</code>
     */
    public ByteString
        getTipsBytes() {
      // Re-encodes to UTF-8 on every call.
      return ByteString.copyFromUtf8(tips_);
    }
    /**
     * <code>optional string tips = 3;</code>
     */
    private void setTips(
        String value) {
      // Rejects null before marking tips present.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      tips_ = value;
    }
    /**
     * <code>optional string tips = 3;</code>
     */
    private void clearTips() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Restores the default's value and clears bit 0x4.
      tips_ = getDefaultInstance().getTips();
    }
    /**
     * <code>optional string tips = 3;</code>
     */
    private void setTipsBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      // Decodes raw bytes as UTF-8 and marks tips present.
      tips_ = value.toStringUtf8();
    }

    /**
     * Writes the three fields in number order when set, then unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, componentId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, displayType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // tips goes out as tag 26 (field 3, length-delimited).
        output.writeString(3, getTips());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached size; setters do not reset it.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, componentId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeUInt32Size(2, displayType_);
      }
      // Example: componentId 1 (2), displayType 2 (2) and tips hi (1 + 1 + 2) give 8 bytes;
      // without tips, 4.
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeStringSize(3, getTips());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Standalone parse; both list types use the same parser for nested components.
     */
    public static FunctionComponent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionComponent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionComponent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionComponent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionComponent parseFrom(java.io.InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionComponent parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FunctionComponent parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionComponent parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FunctionComponent parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionComponent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Empty builder; build() fails until both id and display type are set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FunctionComponent prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
            FunctionComponent, Builder> implements
            FunctionComponentOrBuilder {
      /**
       * Wraps a mutable copy of the empty default component.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 componentId = 1;</code>
       */
      public boolean hasComponentId() {
        return instance.hasComponentId();
      }
      /**
       * <code>required uint32 componentId = 1;</code>
       */
      public int getComponentId() {
        return instance.getComponentId();
      }
      /**
       * <code>required uint32 componentId = 1;</code>
       */
      public Builder setComponentId(int value) {
        copyOnWrite();
        instance.setComponentId(value);
        return this;
      }
      /**
       * <code>required uint32 componentId = 1;</code>
       */
      public Builder clearComponentId() {
        copyOnWrite();
        instance.clearComponentId();
        return this;
      }

      /**
       * <code>required uint32 displayType = 2;</code>
       */
      public boolean hasDisplayType() {
        return instance.hasDisplayType();
      }
      /**
       * <code>required uint32 displayType = 2;</code>
       */
      public int getDisplayType() {
        return instance.getDisplayType();
      }
      /**
       * <code>required uint32 displayType = 2;</code>
       */
      public Builder setDisplayType(int value) {
        copyOnWrite();
        // Copies, then sets displayType and its bit.
        instance.setDisplayType(value);
        return this;
      }
      /**
       * <code>required uint32 displayType = 2;</code>
       */
      public Builder clearDisplayType() {
        copyOnWrite();
        instance.clearDisplayType();
        return this;
      }

      /**
       * <code>optional string tips = 3;</code>
       */
      public boolean hasTips() {
        return instance.hasTips();
      }
      /**
       * <code>optional string tips = 3;</code>
       */
      public String getTips() {
        return instance.getTips();
      }
      /**
       * <code>optional string tips = 3;</code>
       */
      public ByteString
          getTipsBytes() {
        return instance.getTipsBytes();
      }
      /**
       * <code>optional string tips = 3;</code>
       */
      public Builder setTips(
          String value) {
        copyOnWrite();
        // Copies first; null throws from the instance setter.
        instance.setTips(value);
        return this;
      }
      /**
       * <code>optional string tips = 3;</code>
       */
      public Builder clearTips() {
        copyOnWrite();
        instance.clearTips();
        return this;
      }
      /**
       * <code>optional string tips = 3;</code>
       */
      public Builder setTipsBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTipsBytes(value);
        return this;
      }

    }
    /**
     * Dispatch for the component: three scalars, no lists.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FunctionComponent();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // componentId is checked first.
          if (!hasComponentId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // displayType is checked second; either one missing makes the component incomplete.
          if (!hasDisplayType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No lists to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FunctionComponent other = (FunctionComponent) arg1;
          // Under merge, other's id replaces this one when other has it set.
          componentId_ = visitor.visitInt(hasComponentId(), componentId_,
              other.hasComponentId(), other.componentId_);
          displayType_ = visitor.visitInt(hasDisplayType(), displayType_,
              other.hasDisplayType(), other.displayType_);
          // Under merge, other's tips text replaces this one only when present in other.
          tips_ = visitor.visitString(
              hasTips(), tips_,
              other.hasTips(), other.tips_);
          // Bits are combined only when merging.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: field 1 varint, the component id.
                case 8: {
                  bitField0_ |= 0x00000001;
                  componentId_ = input.readUInt32();
                  break;
                }
                // Tag 16: field 2 varint, the display type.
                case 16: {
                  bitField0_ |= 0x00000002;
                  displayType_ = input.readUInt32();
                  break;
                }
                // Tag 26: field 3 length-delimited string, the tips text.
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  tips_ = s;
                  break;
                }
                // Unknown tags are saved; an end-group tag ends the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also the fall-through landing point after parsing.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
    // Lazy parser creation under the class lock.
    synchronized (FunctionComponent.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<FunctionComponent>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    private static final FunctionComponent DEFAULT_INSTANCE;
    static {
      // Immutable empty component shared by builders and the parser.
      DEFAULT_INSTANCE = new FunctionComponent();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FunctionComponent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FunctionComponent> PARSER;

    public static Parser<FunctionComponent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of the role response, shared by message and Builder.
   */
  public interface FunctionDynamicRoleRespOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required uint32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * <code>required uint32 code = 1;</code>
     */
    int getCode();

    /**
     * <code>optional string desc = 2;</code>
     */
    boolean hasDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    String getDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    ByteString
        getDescBytes();

    /**
     * <code>required uint32 version = 3;</code>
     */
    boolean hasVersion();
    /**
     * <code>required uint32 version = 3;</code>
     */
    int getVersion();

    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    java.util.List<FunctionComponentRoleList> 
        getFunctionListList();
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    FunctionComponentRoleList getFunctionList(int index);
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    int getFunctionListCount();
  }
  /**
   * <pre>
   * 返回
   * </pre>
   */
  public  static final class FunctionDynamicRoleResp extends
          GeneratedMessageLite<
          FunctionDynamicRoleResp, FunctionDynamicRoleResp.Builder> implements
          FunctionDynamicRoleRespOrBuilder {
    /**
     * Same layout as FunctionDynamicResp, but its list holds FunctionComponentRoleList entries.
     */
    private FunctionDynamicRoleResp() {
      desc_ = "";
      functionList_ = emptyProtobufList();
    }
    /**
     * Presence bits: 0x1 code, 0x2 desc, 0x4 version.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    public int getCode() {
      return code_;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    /**
     * Not null after construction; all assignment paths supply strings.
     */
    private String desc_;
    /**
     * <code>optional string desc = 2;</code>
     */
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public String getDesc() {
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public ByteString
        getDescBytes() {
      // Encodes to UTF-8 on every call.
      return ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        String value) {
      // Rejects null before changing presence.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      desc_ = value;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    public static final int VERSION_FIELD_NUMBER = 3;
    /**
     * Required; checked after code by IS_INITIALIZED.
     */
    private int version_;
    /**
     * <code>required uint32 version = 3;</code>
     */
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required uint32 version = 3;</code>
     */
    public int getVersion() {
      return version_;
    }
    /**
     * <code>required uint32 version = 3;</code>
     */
    private void setVersion(int value) {
      bitField0_ |= 0x00000004;
      version_ = value;
    }
    /**
     * <code>required uint32 version = 3;</code>
     */
    private void clearVersion() {
      bitField0_ = (bitField0_ & ~0x00000004);
      version_ = 0;
    }

    public static final int FUNCTIONLIST_FIELD_NUMBER = 4;
    /**
     * Shared empty list until first changed.
     */
    private Internal.ProtobufList<FunctionComponentRoleList> functionList_;
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    public List<FunctionComponentRoleList> getFunctionListList() {
      // Backing list, frozen on built responses.
      return functionList_;
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    public List<? extends FunctionComponentRoleListOrBuilder> 
        getFunctionListOrBuilderList() {
      return functionList_;
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    public int getFunctionListCount() {
      return functionList_.size();
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    public FunctionComponentRoleList getFunctionList(int index) {
      return functionList_.get(index);
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    public FunctionComponentRoleListOrBuilder getFunctionListOrBuilder(
        int index) {
      return functionList_.get(index);
    }
    /**
     * Copies a frozen or shared list before any edit.
     */
    private void ensureFunctionListIsMutable() {
      if (!functionList_.isModifiable()) {
        functionList_ =
            GeneratedMessageLite.mutableCopy(functionList_);
       }
    }

    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    private void setFunctionList(
        int index, FunctionComponentRoleList value) {
      // Rejects null entries.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureFunctionListIsMutable();
      functionList_.set(index, value);
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    private void setFunctionList(
        int index, FunctionComponentRoleList.Builder builderForValue) {
      ensureFunctionListIsMutable();
      // Building the entry enforces its required string accountType.
      functionList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    private void addFunctionList(FunctionComponentRoleList value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureFunctionListIsMutable();
      // Appends in order; duplicates kept.
      functionList_.add(value);
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    private void addFunctionList(
        int index, FunctionComponentRoleList value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureFunctionListIsMutable();
      functionList_.add(index, value);
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    private void addFunctionList(
        FunctionComponentRoleList.Builder builderForValue) {
      ensureFunctionListIsMutable();
      functionList_.add(builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    private void addFunctionList(
        int index, FunctionComponentRoleList.Builder builderForValue) {
      ensureFunctionListIsMutable();
      functionList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    private void addAllFunctionList(
        Iterable<? extends FunctionComponentRoleList> values) {
      ensureFunctionListIsMutable();
      // Appends each value in iteration order.
      AbstractMessageLite.addAll(
          values, functionList_);
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    private void clearFunctionList() {
      // Swaps in the shared empty list rather than clearing in place.
      functionList_ = emptyProtobufList();
    }
    /**
     * <code>repeated FunctionComponentRoleList functionList = 4;</code>
     */
    private void removeFunctionList(int index) {
      ensureFunctionListIsMutable();
      functionList_.remove(index);
    }

    /**
     * Writes code, desc and version when set, then each entry, then unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, version_);
      }
      for (int i = 0; i < functionList_.size(); i++) {
        // Each entry is tag 34 with a length prefix and its encoding.
        output.writeMessage(4, functionList_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached size, -1 until computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Example: desc error costs 1 + 1 + 5 = 7 bytes.
        size += CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt32Size(3, version_);
      }
      // An entry of 200 bytes costs 203, as its length needs a 2-byte varint.
      for (int i = 0; i < functionList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, functionList_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses the role response; required fields are checked by IS_INITIALIZED.
     */
    public static FunctionDynamicRoleResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionDynamicRoleResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionDynamicRoleResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionDynamicRoleResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionDynamicRoleResp parseFrom(java.io.InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionDynamicRoleResp parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FunctionDynamicRoleResp parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionDynamicRoleResp parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FunctionDynamicRoleResp parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionDynamicRoleResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Empty builder; build() fails until code and version are set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FunctionDynamicRoleResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 返回
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
            FunctionDynamicRoleResp, Builder> implements
            FunctionDynamicRoleRespOrBuilder {
      /**
       * Wraps a mutable copy of the empty default.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 code = 1;</code>
       */
      public boolean hasCode() {
        return instance.hasCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder setCode(int value) {
        copyOnWrite();
        // Copies, then sets code and its bit.
        instance.setCode(value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>optional string desc = 2;</code>
       */
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          String value) {
        copyOnWrite();
        // Copies first; null then throws.
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDescBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * <code>required uint32 version = 3;</code>
       */
      public boolean hasVersion() {
        return instance.hasVersion();
      }
      /**
       * <code>required uint32 version = 3;</code>
       */
      public int getVersion() {
        return instance.getVersion();
      }
      /**
       * <code>required uint32 version = 3;</code>
       */
      public Builder setVersion(int value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <code>required uint32 version = 3;</code>
       */
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }

      /**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public List<FunctionComponentRoleList> getFunctionListList() {
        // Unmodifiable view over the wrapped list.
        return java.util.Collections.unmodifiableList(
            instance.getFunctionListList());
      }
      /**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public int getFunctionListCount() {
        return instance.getFunctionListCount();
      }/**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public FunctionComponentRoleList getFunctionList(int index) {
        return instance.getFunctionList(index);
      }
      /**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public Builder setFunctionList(
          int index, FunctionComponentRoleList value) {
        copyOnWrite();
        instance.setFunctionList(index, value);
        return this;
      }
      /**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public Builder setFunctionList(
          int index, FunctionComponentRoleList.Builder builderForValue) {
        copyOnWrite();
        instance.setFunctionList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public Builder addFunctionList(FunctionComponentRoleList value) {
        copyOnWrite();
        // Appends after copying; the entry is checked at build().
        instance.addFunctionList(value);
        return this;
      }
      /**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public Builder addFunctionList(
          int index, FunctionComponentRoleList value) {
        copyOnWrite();
        instance.addFunctionList(index, value);
        return this;
      }
      /**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public Builder addFunctionList(
          FunctionComponentRoleList.Builder builderForValue) {
        copyOnWrite();
        instance.addFunctionList(builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public Builder addFunctionList(
          int index, FunctionComponentRoleList.Builder builderForValue) {
        copyOnWrite();
        instance.addFunctionList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public Builder addAllFunctionList(
          Iterable<? extends FunctionComponentRoleList> values) {
        copyOnWrite();
        instance.addAllFunctionList(values);
        return this;
      }
      /**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public Builder clearFunctionList() {
        copyOnWrite();
        instance.clearFunctionList();
        return this;
      }
      /**
       * <code>repeated FunctionComponentRoleList functionList = 4;</code>
       */
      public Builder removeFunctionList(int index) {
        copyOnWrite();
        instance.removeFunctionList(index);
        return this;
      }

    }
    /**
     * Dispatch for the role response: three scalars and one list.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FunctionDynamicRoleResp();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // code is required and checked first.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // version is required and checked second.
          if (!hasVersion()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each entry needs its string accountType and complete components.
          for (int i = 0; i < getFunctionListCount(); i++) {
            if (!getFunctionList(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list when made immutable.
          functionList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FunctionDynamicRoleResp other = (FunctionDynamicRoleResp) arg1;
          // Under merge, scalars present in other overwrite these.
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          version_ = visitor.visitInt(hasVersion(), version_,
              other.hasVersion(), other.version_);
          // Under merge, other's entries are appended.
          functionList_= visitor.visitList(functionList_, other.functionList_);
          // Bits are combined only when merging.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18: field 2 string; the bit is set only after the read succeeds.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Tag 24: field 3 varint, the version.
                case 24: {
                  bitField0_ |= 0x00000004;
                  version_ = input.readUInt32();
                  break;
                }
                // Tag 34: field 4, one FunctionComponentRoleList per occurrence.
                case 34: {
                  // Copies the frozen initial list before the first add.
                  if (!functionList_.isModifiable()) {
                    functionList_ =
                        GeneratedMessageLite.mutableCopy(functionList_);
                  }
                  functionList_.add(
                      input.readMessage(FunctionComponentRoleList.parser(), extensionRegistry));
                  break;
                }
                // Unknown tags kept; an end-group tag stops the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wraps with the partial response attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by fall-through after parsing.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
    // Lazy parser creation under the class lock.
    synchronized (FunctionDynamicRoleResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<FunctionDynamicRoleResp>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    private static final FunctionDynamicRoleResp DEFAULT_INSTANCE;
    static {
      // Immutable empty role response shared by builders and the parser.
      DEFAULT_INSTANCE = new FunctionDynamicRoleResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FunctionDynamicRoleResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FunctionDynamicRoleResp> PARSER;

    public static Parser<FunctionDynamicRoleResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of a string-keyed component list, shared by message and Builder.
   */
  public interface FunctionComponentRoleListOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required string accountType = 1;</code>
     */
    boolean hasAccountType();
    /**
     * <code>required string accountType = 1;</code>
     */
    String getAccountType();
    /**
     * <code>required string accountType = 1;</code>
     */
    ByteString
        getAccountTypeBytes();

    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    java.util.List<FunctionComponent> 
        getComponentListList();
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    FunctionComponent getComponentList(int index);
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    int getComponentListCount();
  }
  /**
   * Entry of FunctionDynamicRoleResp: a required string account type and its FunctionComponent
   * list.
   */
  public  static final class FunctionComponentRoleList extends
          GeneratedMessageLite<
          FunctionComponentRoleList, FunctionComponentRoleList.Builder> implements
          FunctionComponentRoleListOrBuilder {
    /**
     * Both fields start empty rather than null.
     */
    private FunctionComponentRoleList() {
      accountType_ = "";
      componentList_ = emptyProtobufList();
    }
    /**
     * Bit 0x1 marks accountType present; the list has no bit.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int ACCOUNTTYPE_FIELD_NUMBER = 1;
    /**
     * A string here, unlike the numeric field of FunctionComponentList.
     */
    private String accountType_;
    /**
     * <code>required string accountType = 1;</code>
     */
    public boolean hasAccountType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string accountType = 1;</code>
     */
    public String getAccountType() {
      // Returns "" until set, yet hasAccountType stays false, so use that to test presence.
      return accountType_;
    }
    /**
     * <code>required string accountType = 1;</code>
     */
    public ByteString
        getAccountTypeBytes() {
      // Re-encodes to UTF-8 on each call.
      return ByteString.copyFromUtf8(accountType_);
    }
    /**
     * <code>required string accountType = 1;</code>
     */
    private void setAccountType(
        String value) {
      // Rejects null before marking the field present.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      accountType_ = value;
    }
    /**
     * <code>required string accountType = 1;</code>
     */
    private void clearAccountType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Restores the default's value and clears the bit.
      accountType_ = getDefaultInstance().getAccountType();
    }
    /**
     * <code>required string accountType = 1;</code>
     */
    private void setAccountTypeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      // Decodes raw bytes as UTF-8 and marks the field present.
      accountType_ = value.toStringUtf8();
    }

    public static final int COMPONENTLIST_FIELD_NUMBER = 2;
    /**
     * Shared empty list until first changed.
     */
    private Internal.ProtobufList<FunctionComponent> componentList_;
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    public List<FunctionComponent> getComponentListList() {
      return componentList_;
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    public List<? extends FunctionComponentOrBuilder> 
        getComponentListOrBuilderList() {
      return componentList_;
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    public int getComponentListCount() {
      return componentList_.size();
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    public FunctionComponent getComponentList(int index) {
      return componentList_.get(index);
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    public FunctionComponentOrBuilder getComponentListOrBuilder(
        int index) {
      return componentList_.get(index);
    }
    /**
     * Copies a frozen or shared list before edits.
     */
    private void ensureComponentListIsMutable() {
      if (!componentList_.isModifiable()) {
        componentList_ =
            GeneratedMessageLite.mutableCopy(componentList_);
       }
    }

    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void setComponentList(
        int index, FunctionComponent value) {
      // Rejects null before touching the list.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureComponentListIsMutable();
      componentList_.set(index, value);
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void setComponentList(
        int index, FunctionComponent.Builder builderForValue) {
      ensureComponentListIsMutable();
      // Building the component enforces its id and display type.
      componentList_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void addComponentList(FunctionComponent value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureComponentListIsMutable();
      // Appends at the end.
      componentList_.add(value);
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void addComponentList(
        int index, FunctionComponent value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureComponentListIsMutable();
      componentList_.add(index, value);
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void addComponentList(
        FunctionComponent.Builder builderForValue) {
      ensureComponentListIsMutable();
      componentList_.add(builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void addComponentList(
        int index, FunctionComponent.Builder builderForValue) {
      ensureComponentListIsMutable();
      componentList_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void addAllComponentList(
        Iterable<? extends FunctionComponent> values) {
      ensureComponentListIsMutable();
      AbstractMessageLite.addAll(
          values, componentList_);
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void clearComponentList() {
      // Swaps in the shared empty list.
      componentList_ = emptyProtobufList();
    }
    /**
     * <code>repeated FunctionComponent componentList = 2;</code>
     */
    private void removeComponentList(int index) {
      ensureComponentListIsMutable();
      componentList_.remove(index);
    }

    /**
     * Writes accountType when set, then components, then unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // accountType goes out as tag 10 (field 1, length-delimited).
        output.writeString(1, getAccountType());
      }
      for (int i = 0; i < componentList_.size(); i++) {
        output.writeMessage(2, componentList_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached size; setters leave it unchanged.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: accountType ab costs 1 + 1 + 2 = 4 bytes.
        size += CodedOutputStream
          .computeStringSize(1, getAccountType());
      }
      // Adding one 4-byte component (1 + 1 + 4) brings that example to 10 bytes.
      for (int i = 0; i < componentList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, componentList_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Standalone parse; nested entries use the same parser.
     */
    public static FunctionComponentRoleList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionComponentRoleList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionComponentRoleList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionComponentRoleList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FunctionComponentRoleList parseFrom(java.io.InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionComponentRoleList parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FunctionComponentRoleList parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionComponentRoleList parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FunctionComponentRoleList parseFrom(
        CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FunctionComponentRoleList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Empty builder; build() fails until accountType is set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FunctionComponentRoleList prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
            FunctionComponentRoleList, Builder> implements
            FunctionComponentRoleListOrBuilder {
      /**
       * Wraps a mutable copy of the empty default.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required string accountType = 1;</code>
       */
      public boolean hasAccountType() {
        return instance.hasAccountType();
      }
      /**
       * <code>required string accountType = 1;</code>
       */
      public String getAccountType() {
        return instance.getAccountType();
      }
      /**
       * <code>required string accountType = 1;</code>
       */
      public ByteString
          getAccountTypeBytes() {
        return instance.getAccountTypeBytes();
      }
      /**
       * <code>required string accountType = 1;</code>
       */
      public Builder setAccountType(
          String value) {
        copyOnWrite();
        // Copies first; null throws from the instance setter.
        instance.setAccountType(value);
        return this;
      }
      /**
       * <code>required string accountType = 1;</code>
       */
      public Builder clearAccountType() {
        copyOnWrite();
        instance.clearAccountType();
        return this;
      }
      /**
       * <code>required string accountType = 1;</code>
       */
      public Builder setAccountTypeBytes(
          ByteString value) {
        copyOnWrite();
        // Copies, then stores the bytes decoded as UTF-8.
        instance.setAccountTypeBytes(value);
        return this;
      }

      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public List<FunctionComponent> getComponentListList() {
        // Unmodifiable view over the wrapped list.
        return java.util.Collections.unmodifiableList(
            instance.getComponentListList());
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public int getComponentListCount() {
        return instance.getComponentListCount();
      }/**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public FunctionComponent getComponentList(int index) {
        return instance.getComponentList(index);
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder setComponentList(
          int index, FunctionComponent value) {
        copyOnWrite();
        instance.setComponentList(index, value);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder setComponentList(
          int index, FunctionComponent.Builder builderForValue) {
        copyOnWrite();
        instance.setComponentList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder addComponentList(FunctionComponent value) {
        copyOnWrite();
        // Appends after copying; checked at build().
        instance.addComponentList(value);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder addComponentList(
          int index, FunctionComponent value) {
        copyOnWrite();
        instance.addComponentList(index, value);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder addComponentList(
          FunctionComponent.Builder builderForValue) {
        copyOnWrite();
        instance.addComponentList(builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder addComponentList(
          int index, FunctionComponent.Builder builderForValue) {
        copyOnWrite();
        instance.addComponentList(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder addAllComponentList(
          Iterable<? extends FunctionComponent> values) {
        copyOnWrite();
        instance.addAllComponentList(values);
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder clearComponentList() {
        copyOnWrite();
        instance.clearComponentList();
        return this;
      }
      /**
       * <code>repeated FunctionComponent componentList = 2;</code>
       */
      public Builder removeComponentList(int index) {
        copyOnWrite();
        instance.removeComponentList(index);
        return this;
      }

    }
    /**
     * Dispatch for the string-keyed list.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FunctionComponentRoleList();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // accountType must be present; an empty string still counts once set.
          if (!hasAccountType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each component needs both componentId and displayType.
          for (int i = 0; i < getComponentListCount(); i++) {
            if (!getComponentList(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the component list when made immutable.
          componentList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FunctionComponentRoleList other = (FunctionComponentRoleList) arg1;
          // Under merge, other's string replaces this one only when other has it.
          accountType_ = visitor.visitString(
              hasAccountType(), accountType_,
              other.hasAccountType(), other.accountType_);
          // Under merge, other's components are appended after these.
          componentList_= visitor.visitList(componentList_, other.componentList_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10: field 1 length-delimited string; set after a successful read.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  accountType_ = s;
                  break;
                }
                // Tag 18: field 2, one FunctionComponent per occurrence; the frozen list is copied
                // first.
                case 18: {
                  if (!componentList_.isModifiable()) {
                    componentList_ =
                        GeneratedMessageLite.mutableCopy(componentList_);
                  }
                  componentList_.add(
                      input.readMessage(FunctionComponent.parser(), extensionRegistry));
                  break;
                }
                // Unknown tags kept; an end-group tag ends the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wraps with the partial list attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by fall-through from MERGE_FROM_STREAM.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
    // Lazy parser creation under this class's lock.
    synchronized (FunctionComponentRoleList.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<FunctionComponentRoleList>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
    }


    private static final FunctionComponentRoleList DEFAULT_INSTANCE;
    static {
      // Immutable empty entry shared by builders and the parser.
      DEFAULT_INSTANCE = new FunctionComponentRoleList();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FunctionComponentRoleList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FunctionComponentRoleList> PARSER;

    /**
     * Routes through GET_PARSER, creating the parser on first use.
     */
    public static Parser<FunctionComponentRoleList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
