/* Stand-in for Mobvoi's native "mobvoisds" library: AsrHelper loads it before using the SDK, whose
 * Java stand-in (stubs/android/.../com/mobvoi/speech/sds) does the work, so it exports nothing. */
int mobvoisds_stand_in = 1;
