/*
 * Builds RewardsViewModel instances from five providers: loyalty info, the rewards listing, reward
 * redemption and two coroutine dispatchers. create keeps the providers. Each get resolves all five
 * and forwards them to newInstance, which calls the constructor in the same order.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.rewards;

import app.norsanor.domain.interactor.customer.GetCustomerLoyaltyInfo;
import app.norsanor.headlockvintageclothingltd.domain.GetRewards;
import app.norsanor.headlockvintageclothingltd.domain.RedeemReward;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RewardsViewModel_Factory implements Factory<RewardsViewModel> {
  private final Provider<GetCustomerLoyaltyInfo> getCustomerLoyaltyInfoProvider;

  private final Provider<GetRewards> getRewardsProvider;

  private final Provider<RedeemReward> redeemRewardProvider;

  /**
   * Both dispatcher providers have the type CoroutineDispatcher, so the compiler cannot catch them
   * being swapped. This one is passed fourth, as the I/O dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public RewardsViewModel_Factory(Provider<GetCustomerLoyaltyInfo> getCustomerLoyaltyInfoProvider,
      Provider<GetRewards> getRewardsProvider, Provider<RedeemReward> redeemRewardProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.getCustomerLoyaltyInfoProvider = getCustomerLoyaltyInfoProvider;
    this.getRewardsProvider = getRewardsProvider;
    this.redeemRewardProvider = redeemRewardProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public RewardsViewModel get() {
    // Every call resolves each provider again and builds a new view model. The io-then-default
    // order must stay aligned with newInstance and the constructor.
    return newInstance(getCustomerLoyaltyInfoProvider.get(), getRewardsProvider.get(), redeemRewardProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  public static RewardsViewModel_Factory create(
      Provider<GetCustomerLoyaltyInfo> getCustomerLoyaltyInfoProvider,
      Provider<GetRewards> getRewardsProvider, Provider<RedeemReward> redeemRewardProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new RewardsViewModel_Factory(getCustomerLoyaltyInfoProvider, getRewardsProvider, redeemRewardProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static RewardsViewModel newInstance(GetCustomerLoyaltyInfo getCustomerLoyaltyInfo,
      GetRewards getRewards, RedeemReward redeemReward, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    // Calling this directly skips the providers entirely, so callers must supply both dispatchers
    // in the same io, default order.
    return new RewardsViewModel(getCustomerLoyaltyInfo, getRewards, redeemReward, ioDispatcher, defaultDispatcher);
  }
}
