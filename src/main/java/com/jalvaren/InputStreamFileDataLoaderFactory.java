/*
 * Supplies Glide with the encoders and decoders for loading a File from an InputStream source.
 * Cached data is read back through FileDecoder, and source streams are written to the cache with
 * StreamEncoder. Transformed results are not written back, because getEncoder returns
 * NullResourceEncoder. Decoding straight from a stream always throws, so a load only succeeds when
 * Glide reads the File from the source cache.
 */
package com.jalvaren;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.NullResourceEncoder;
import com.bumptech.glide.load.resource.file.FileDecoder;
import com.bumptech.glide.provider.DataLoadProvider;

import java.io.File;
import java.io.InputStream;

public class InputStreamFileDataLoaderFactory implements DataLoadProvider<InputStream, File> {
  private final ResourceDecoder<File, File> fileDecoder = new FileDecoder();
  private final Encoder<InputStream> streamEncoder = new StreamEncoder();
  /**
   * Stateless, so a single static instance is shared by every factory.
   */
  private static final ErrorDecoder errorDecoder = new ErrorDecoder();

  @Override
  public ResourceDecoder<File, File> getCacheDecoder() {
    return fileDecoder;
  }

  @Override
  public ResourceDecoder<InputStream, File> getSourceDecoder() {
    return errorDecoder;
  }

  @Override
  public Encoder<InputStream> getSourceEncoder() {
    return streamEncoder;
  }

  @Override
  public ResourceEncoder<File> getEncoder() {
    return NullResourceEncoder.get();
  }

  static class ErrorDecoder implements ResourceDecoder<InputStream, File> {
    private ErrorDecoder() {
    }

    @Override
    public Resource<File> decode(InputStream source, int width, int height) {
      // Throws an Error, not an Exception, so any caller that only catches Exception will not
      // handle it.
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
