/*
 * RxJava function and consumer over one ThickContent. apply ignores its Boolean and returns that
 * content. accept also ignores its Boolean and, only for the vanilla or experimental payload case,
 * calls G on the result of L or G respectively, then Logging.b; other cases do nothing.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.Logging;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ThickContentHandler implements Function<Boolean, CampaignProto.ThickContent>, Consumer<Boolean> {

  private final CampaignProto.ThickContent content;

  public ThickContentHandler(CampaignProto.ThickContent content) {
    this.content = content;
  }

  @Override
  public CampaignProto.ThickContent apply(Boolean foo) {
    return content;
  }

  @Override
  public void accept(Boolean bar) {
    if (content.I().equals(CampaignProto.ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
      content.L().G();
      Logging.b();
    } else if (content.I().equals(CampaignProto.ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
      content.G().G();
      Logging.b();
    }
  }

}
