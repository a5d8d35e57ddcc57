/*
 * Sends an event through the inherited send with a responder, then invokes the resulting holder on
 * the target; events that ResultHolder marks as cacheable go to fetchCached instead. The tagged
 * and plain variants differ in the responder type, the numeric argument passed to send, and the
 * arguments given to invoke.
 */
package com.jalvaren;

public class Requester extends BaseRequest {

  private Fetcher fetcher;

  public Requester(SdkCore sdkCore, RequestTarget target, Fetcher fetcher) {
    super(sdkCore, target);
    this.fetcher = fetcher;
  }

  /**
   * Returns null if any step throws, so callers must handle null. A cacheable event skips the
   * responder and ignores the tag.
   */
  public ResultHolder requestWithTag(ModelResultReceiver receiver, Event event, String tag) {
    ResultHolder holder = null;
    try {
      if (ResultHolder.isCacheable(event)) {
        holder = fetchCached(receiver, event);
      } else {
        TaggedResponder responder = new TaggedResponder(sdkCore, receiver);
        holder = send(responder, event, -907307337L, null);
        // Passes the tag to the holder's invoke together with the target.
        holder.invoke(target, tag);
      }
    } catch (Exception e) {
      e.printStackTrace();
      holder = null;
    }
    return holder;
  }

  /**
   * Like requestWithTag, but uses a PlainResponder and a different numeric argument to send. It
   * also returns null on any exception.
   */
  public ResultHolder request(ModelResultReceiver receiver, Event event) {
    ResultHolder holder = null;
    try {
      if (ResultHolder.isCacheable(event)) {
        holder = fetchCached(receiver, event);
      } else {
        PlainResponder responder = new PlainResponder(sdkCore, receiver);
        holder = send(responder, event, 1108091340L, null);
        // Plain requests invoke with an empty argument array instead of a tag.
        holder.invoke(target, new Object[0]);
      }
    } catch (Exception e) {
      e.printStackTrace();
      holder = null;
    }
    return holder;
  }
}
