var launchpadSubmitted = false;
function submittedCredentials() {
    launchpadSubmitted = true;
}
%1$s
if (%3$s) {
    %2$s
}
