package jp.co.velralio.advop.legacy.act.hard;

/**
 * LED State
 *
 */
public enum LEDState {
	OFF(0),
	ON(1),
	BLINK(2),
	RED_ON(3),
	GRN_ON(4),
	TWN_ON(5),
	RED_BLINK(6),
	GRN_BLINK(7),
	TWN_BLINK(8),
	/**
	 * 255 sits apart from the 0–8 sequence, so lookups must use getEnum and not ordinal().
	 */
	NO_CARE(255);

	int value;
	private LEDState(int value){
		this.value = value;
	}

	public int getValue(){
		return this.value;
	}

	/**
	 * @param value
	 * @return the state with the given value, or null if none matches
	 */
	public static LEDState getEnum(int value){
		LEDState ret = null;

		for (LEDState state: values()){
			if (state.value ==value){
				ret = state;
				break;
			}
		}
		return ret;
	}
}
