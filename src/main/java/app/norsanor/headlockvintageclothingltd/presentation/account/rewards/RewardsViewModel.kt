package app.norsanor.headlockvintageclothingltd.presentation.account.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.interactor.customer.GetCustomerLoyaltyInfo
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.headlockvintageclothingltd.domain.GetRewards
import app.norsanor.headlockvintageclothingltd.domain.RedeemReward
import app.norsanor.storelabcore.loyalty.model.Reward
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the customer's loyalty account and its rewards once, at construction.
 */
@HiltViewModel
class RewardsViewModel @Inject constructor(
    private val getCustomerLoyaltyInfo: GetCustomerLoyaltyInfo,
    private val getRewards: GetRewards,
    private val redeemReward: RedeemReward,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val _loading = ObservableLoadingCounter()
    private val _message = UiMessageManager()
    private val _state = MutableStateFlow(RewardsState())

    /**
     * The loaded data with the current loading flag and the oldest message not yet cleared.
     */
    val state: StateFlow<RewardsState> = combine(
        _state,
        _loading.observable,
        _message.message,
    ) { state, isLoading, message ->
        state.copy(isLoading = isLoading, message = message)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), RewardsState())

    init {
        viewModelScope.launch(ioDispatcher) {
            // The rewards are looked up for the loyalty customer, so they load after it.
            val customer = getCustomerLoyaltyInfo(_loading, _message)
            _state.update { it.copy(customer = customer) }
            val rewards = getRewards(_loading, _message, customer)
            _state.update { it.copy(rewardList = rewards) }
        }
    }

    /**
     * A coupon code opens the sheet for this reward; a failure leaves the code null and shows a
     * message.
     */
    fun redeemReward(reward: Reward) {
        viewModelScope.launch(ioDispatcher) {
            val couponCode = redeemReward.invoke(_loading, _message, reward, _state.value.customer)
            _state.update { it.copy(selectedReward = reward, couponCode = couponCode) }
        }
    }

    fun clearMessage(id: Long) {
        viewModelScope.launch(defaultDispatcher) { _message.clearMessage(id) }
    }
}
