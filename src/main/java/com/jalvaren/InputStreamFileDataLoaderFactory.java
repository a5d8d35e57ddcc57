package com.jalvaren;

import java.io.File;
import java.io.InputStream;

public class InputStreamFileDataLoaderFactory implements DataLoaderFactory<InputStream, File> {
  private final ResourceDecoder<File, File> fileDecoder = new FileResourceDecoder();
  private final ResourceEncoder<InputStream> streamEncoder = new StreamEncoder();
  /**
   * Holds no state, so one shared instance serves every factory.
   */
  private static final ErrorDecoder errorDecoder = new ErrorDecoder();

  @Override
  public ResourceDecoder<File, File> getCacheDecoder() {
    return fileDecoder;
  }

  @Override
  public ResourceDecoder<InputStream, File> getSourceDecoder() {
    // Decoding a File straight from the source stream always throws an Error. Pick a cache
    // strategy that skips source decoding, or supply another decoder.
    return errorDecoder;
  }

  @Override
  public ResourceEncoder<InputStream> getSourceEncoder() {
    return streamEncoder;
  }

  @Override
  public DecodeStrategy<File> getDiskCacheStrategy() {
    return CacheStrategies.getDefault();
  }

  static class ErrorDecoder implements ResourceDecoder<InputStream, File> {
    private ErrorDecoder() {
    }

    @Override
    public Resource<File> decode(InputStream source, int width, int height) {
      throw new Error("You cannot decode a File from an InputStream by default, try either"
          + " #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder)"
          + " to replace this Decoder");
    }

    @Override
    public String getId() {
      return "";
    }
  }
}
