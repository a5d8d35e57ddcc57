package com.jalvaren;

public class Requester extends BaseRequest {

  private Fetcher fetcher;

  public Requester(SdkCore sdkCore, RequestQueue queue, Fetcher fetcher) {
    super(sdkCore, queue);
    this.fetcher = fetcher;
  }

  /**
   * Returns null if anything throws, so callers must check. Cacheable events go to fetchCached and
   * never use the tag.
   */
  public ResultHolder requestWithTag(ModelResultReceiver receiver, Event event, String tag) {
    ResultHolder holder = null;
    try {
      if (ResultHolder.isCacheable(event)) {
        holder = fetchCached(receiver, event);
      } else {
        TaggedRequest request = new TaggedRequest(sdkCore, receiver);
        // Tagged and plain requests pass different fixed long values to send.
        holder = send(request, event, -907307337L, null);
        holder.attach(queue, tag);
      }
    } catch (Exception e) {
      e.printStackTrace();
      holder = null;
    }
    return holder;
  }

  public ResultHolder request(ModelResultReceiver receiver, Event event) {
    ResultHolder holder = null;
    try {
      if (ResultHolder.isCacheable(event)) {
        holder = fetchCached(receiver, event);
      } else {
        ParamRequest request = new ParamRequest(sdkCore, receiver);
        holder = send(request, event, 1108091340L, null);
        // Plain requests attach with an empty argument array instead of a tag.
        holder.attach(queue, new Object[0]);
      }
    } catch (Exception e) {
      e.printStackTrace();
      holder = null;
    }
    return holder;
  }
}
